/*
 * Runs a queued step over two stored values, on whatever thread executes it.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * Runs a queued step on two values. Kind 11: one queued player event leaves the pending count
 * and goes to every listener of the updates.
 */
public final class PairTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (kind) {
            default: {
                // Every kind lands here: first must be a PendingUpdates and second a Consumer,
                // else the casts throw ClassCastException.
                PendingUpdates updates = (PendingUpdates) first;
                // The count drops before delivery; with pendingCount 2 and three listeners, it
                // becomes 1 and the consumer runs three times.
                updates.pendingCount--;
                for (IntReceiver listener : updates.listeners) {
                    ((Consumer<Object>) second).accept(listener);
                }
            }
        }
    }
}
