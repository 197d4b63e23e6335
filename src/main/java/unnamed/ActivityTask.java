/*
 * Runs a deferred step for an activity on a thread of the caller's choosing.
 */
package unnamed;

import co.torvivia.tindroid.MessageActivity;

/** Background work for an activity; kind picks the work and the target's type: 1 MessageActivity. */
public final class ActivityTask implements Runnable {
    public final int kind;
    public final Object target;

    public ActivityTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * run never reads kind: every task is handled as kind 1, so target must be a MessageActivity
     * or the cast throws.
     */
    @Override
    public void run() {
        // Kind 1: the permissions were granted, so what waited for them is sent to the server.
        ((MessageActivity) target).getTorvivia().sync();
    }
}
