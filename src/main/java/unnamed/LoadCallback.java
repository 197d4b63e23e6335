/*
 * Holds the state, the owner and the last failure reported.
 */
package unnamed;

/**
 * Told how the emoji font load ended. The state starts false and is set true once the font is
 * there; a failure leaves it false.
 */
public final class LoadCallback {
    public final MutableObservableState state;
    public final Object owner;
    public Throwable failure;

    public LoadCallback(MutableObservableState state, Object owner) {
        this.state = state;
        this.owner = owner;
    }

    public void onFailed(Throwable throwable) {
        // Each failure replaces the one before; the state is not touched here.
        failure = throwable;
    }
}
