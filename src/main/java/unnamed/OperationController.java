/*
 * Tracks running transition operations in one list.
 */
package unnamed;

import java.util.ArrayList;

/** Runs a container's pending view operations and knows which are still running. */
public final class OperationController {
    public final ArrayList<TransitionOperation> running = new ArrayList<>();

    /** The operation's effects are over: it leaves the running ones. */
    public void complete(TransitionOperation operation) {
        // Removes the first equal entry; an operation not in the list leaves it unchanged.
        running.remove(operation);
    }
}
