package unnamed;

/** Tasks that a class posts to an executor, by kind; kind 27 tells a video sink's listener of a frame. */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 27:
                ((VideoSinkImpl) target).listener.onFrameAvailableForRendering();
                break;
        }
    }
}
