/*
 * Holds the Runnable to run once a credential is confirmed.
 */
package unnamed;

/** What runs once a credential is confirmed. */
public final class ContinuationHolder {
    public final Runnable continuation;

    public ContinuationHolder(Runnable continuation) {
        this.continuation = continuation;
    }
}
