/*
 * A single callback taking a nullable Exception, so success and failure share one method.
 */
package unnamed;

/** Told when an event was scheduled: null, or why it could not be. */
public interface ScheduleCallback {
    void onScheduled(Exception error);
}
