/*
 * Holds one draw scope's packed size, which setSize replaces, and a transform object created once
 * and handed out by getTransform, so callers change it in place.
 */
package unnamed;

/** A draw scope's state: its size (two floats packed in a long) and its transform. */
public final class CanvasState {
    private final CanvasTransform transform = new CanvasTransform();
    private long size;

    public CanvasState(long size) {
        this.size = size;
    }

    public CanvasTransform getTransform() {
        return transform;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
