/*
 * Exposes its LifecycleRegistry as the process lifecycle, while the two counts decide when each
 * event is due.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * The lifecycle of the whole app process, followed from the counts of started and resumed
 * activities; pause and stop are sent by a task posted a little after the last one goes.
 */
public final class ProcessLifecycleTracker implements androidx.lifecycle.LifecycleOwner {
    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    public int startedCount;
    public int resumedCount;
    /**
     * Both flags start true, so before any activity starts the tracker already counts as paused
     * and stopped.
     */
    public boolean pauseSent = true;
    public boolean stopSent = true;

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
