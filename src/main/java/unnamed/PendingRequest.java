/*
 * Holds a subscription's client, account and handler, plus a closed flag that the main-thread
 * runner checks before firing.
 */
package unnamed;

/**
 * A screen's subscription to its social data: the handler runs once on the main thread after the
 * subscribing call returns, unless the screen has closed the subscription or the account changed.
 */
public final class PendingRequest {
    public final SocialClient client;
    public final String account;
    public final RequestHandler handler;
    /**
     * Volatile, so a close made on another thread is seen by the main-thread check.
     */
    public volatile boolean closed;

    public PendingRequest(SocialClient client, String account, RequestHandler handler) {
        this.client = client;
        this.account = account;
        this.handler = handler;
    }

    public final void close() {
        closed = true;
    }
}
