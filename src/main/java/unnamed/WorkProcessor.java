/*
 * Maps work spec ids to the worker objects that are running, and keeps the listeners that are told
 * when work finishes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the workers that are running, by work spec id, and tells its listeners when one has
 * finished. lock guards both.
 */
public final class WorkProcessor {
    public static final String TAG = "Processor";

    public final Object lock = new Object();
    public final HashMap<String, Object> workers = new HashMap<>();
    public final ArrayList<WorkExecutedListener> executionListeners = new ArrayList<>();

    /**
     * Returns null when no worker is kept under the id. Neither method takes lock itself, so
     * callers must hold it around the call.
     */
    public Object getWorker(String workSpecId) {
        return workers.get(workSpecId);
    }

    public Object removeWorker(String workSpecId) {
        return workers.remove(workSpecId);
    }
}
