package unnamed;

/** Runs one store step at a time, so the scheduler's writes don't interleave. */
public final class SynchronizationGuard {
    public synchronized void runGuarded(CompositeTask task) {
        task.execute();
    }
}
