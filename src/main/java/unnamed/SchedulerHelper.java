/*
 * Asks the database for at most maxSchedulerLimit eligible work ids, then passes the same id array
 * to every scheduler in list order.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;

/** Hands the enqueued work of the database to every scheduler, up to the configured limit. */
public final class SchedulerHelper {
    private SchedulerHelper() {
    }

    public static void scheduleAll(WorkConfiguration configuration, WorkDatabase database, List<WorkScheduler> schedulers) {
        List<String> eligible = database.eligibleWorkSpecIds(configuration.maxSchedulerLimit);
        if (eligible.isEmpty()) {
            // With nothing eligible, no scheduler is called at all.
            return;
        }
        String[] ids = eligible.toArray(new String[0]);
        for (WorkScheduler scheduler : schedulers) {
            scheduler.schedule(ids);
        }
    }
}
