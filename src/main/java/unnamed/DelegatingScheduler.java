/*
 * Holds the executor that ScheduledEventTask schedules its work on.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Schedules work on its executor for ScheduledEventTask.
 */
public final class DelegatingScheduler {
    public final ScheduledExecutorService executor;

    public DelegatingScheduler(ScheduledExecutorService executor) {
        this.executor = executor;
    }
}
