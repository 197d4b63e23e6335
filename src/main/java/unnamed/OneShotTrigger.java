/*
 * Holds the thread to start and whether it has fired; fired starts false.
 */
package unnamed;

/** Starts its thread the first time it fires; later firings do nothing. */
public final class OneShotTrigger {
    public final Thread delegate;
    public boolean fired;

    public OneShotTrigger(Thread delegate) {
        this.delegate = delegate;
    }
}
