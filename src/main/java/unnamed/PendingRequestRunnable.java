/*
 * Runs a pending request's handler as a posted step on the main thread; a null account also stays
 * silent.
 */
package unnamed;

/** Runs a step of a {@link PendingRequest} on the main thread; kind 0 fires its handler. */
public final class PendingRequestRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public PendingRequestRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The switch has only a default branch, so every kind reaches it and target must be a
        // PendingRequest.
        switch (kind) {
            default: {
                PendingRequest request = (PendingRequest) target;
                // A closed subscription or one made for another account stays silent.
                if (!request.closed && request.account != null && request.account.equals(AppConfig.getTorvivia().A)) {
                    request.handler.onResumeAction();
                }
                break;
            }
        }
    }
}
