/*
 * Keeps a backend registry, a synchronization guard, and a list of stored events for each backend;
 * store files each event under its target's backend name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Schedules transport events (TaskDispatcher kind 2): the backend named by the target decorates
 * each event, then it is stored per backend under the guard until it is sent.
 */
public final class TransportEventScheduler {
    public static final Logger LOGGER = Logger.getLogger("TransportEventScheduler");

    public final BackendRegistry backends = new BackendRegistry();
    public final SynchronizationGuard guard = new SynchronizationGuard();
    /** The stored events by backend name. */
    public final Map<String, List<TransportEvent>> stored = new HashMap<>();

    void store(TransportTarget target, TransportEvent event) {
        // The first event for a name creates its list and later events append to it, keeping
        // arrival order; a null backendName collects events under the null key.
        stored.computeIfAbsent(target.backendName, name -> new ArrayList<>()).add(event);
    }
}
