/*
 * A Runnable whose run does nothing whatever its kind; the kind is only stored.
 */
package unnamed;

/**
 * The code page's torch button action (kind 4). It does nothing: renderScanner replaces the
 * button's click listener with ActionClickListener 11, which switches the torch.
 */
public final class TorchAction implements Runnable {
    public final int kind;

    public TorchAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
    }
}
