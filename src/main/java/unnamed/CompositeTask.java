/*
 * Runs one deferred step. The switch has only a default branch, so every kind stores the second
 * value as an event for the first value's target in the scheduler held as target.
 */
package unnamed;

/** A step run under a guard. Kind 1 stores a decorated event for its target in the scheduler. */
public final class CompositeTask {
    public final Object target;
    public final int kind;
    public final Object first;
    public final Object second;

    public CompositeTask(Object target, int kind, Object first, Object second) {
        this.target = target;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public void execute() {
        switch (kind) {
            default:
                ((TransportEventScheduler) target).store((TransportTarget) first, (TransportEvent) second);
        }
    }
}
