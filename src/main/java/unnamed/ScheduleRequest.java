/*
 * scheduleOn returns the ScheduledFuture, so the caller can cancel the work as well as wait on the
 * sink.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

/**
 * Work waiting to be scheduled: scheduleOn schedules it and reports its outcome to the sink.
 */
public interface ScheduleRequest {
    ScheduledFuture scheduleOn(CompletionSink sink);
}
