package unnamed;

import java.util.ArrayDeque;

/** The newest camera images, newest first; dequeue takes out the oldest. */
public final class ImageRingBuffer {
    public final ImageDiscardListener discardListener;
    /** Guards images. */
    public final Object lock = new Object();
    public final ArrayDeque images = new ArrayDeque();

    public ImageRingBuffer(ImageDiscardListener discardListener) {
        this.discardListener = discardListener;
    }

    public Object dequeue() {
        return images.removeLast();
    }
}
