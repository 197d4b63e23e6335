/*
 * Schedules any number of work spec ids in one call and cancels them one at a time.
 */
package unnamed;

/** Runs background work: takes work specs by id and drops them again. */
public interface WorkScheduler {
    void schedule(String... workSpecIds);

    void cancel(String workSpecId);
}
