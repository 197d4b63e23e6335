/*
 * An immutable holder of a scheduler limit, fixed at construction.
 */
package unnamed;

/** The background work settings: how many work specs a scheduler may be given at once. */
public final class WorkConfiguration {
    public final int maxSchedulerLimit;

    public WorkConfiguration(int maxSchedulerLimit) {
        this.maxSchedulerLimit = maxSchedulerLimit;
    }
}
