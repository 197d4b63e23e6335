/*
 * Pairs a player value with its listeners and the count of its queued events; post hands an event
 * to the looper handler's Handler.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A player value and the listener events about it that are still queued on its looper;
 * pendingCount counts those events.
 */
public final class PendingUpdates {
    public final Object looperHandler;
    /**
     * Copy-on-write, so the delivery loop can iterate while listeners are added or removed.
     */
    public final List<IntReceiver> listeners = new CopyOnWriteArrayList<>();
    public int pendingCount;
    public Object value;

    public PendingUpdates(LooperHandler looperHandler) {
        this.looperHandler = looperHandler;
    }

    public void post(Runnable event) {
        ((LooperHandler) looperHandler).handler.post(event);
    }

    public void setValue(int value) {
        this.value = value;
    }
}
