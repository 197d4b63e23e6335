/*
 * Keeps a SessionMetadataStore together with the user id and session id that belong with it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicMarkableReference;

/** Crash-report user metadata: where it is written and the current user id. */
public final class UserMetadataTask {
    public final SessionMetadataStore store;
    /**
     * Starts as null with its mark false. AtomicMarkableReference swaps the value and the mark
     * together in one atomic step.
     */
    public final AtomicMarkableReference<String> userId = new AtomicMarkableReference<>(null, false);
    /** The session whose report the metadata belongs to. */
    public String sessionId;

    public UserMetadataTask(SessionMetadataStore store) {
        this.store = store;
    }
}
