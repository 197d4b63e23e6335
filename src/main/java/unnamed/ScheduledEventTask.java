/*
 * Task whose kind decides how it is used. Kind 0 holds a Runnable and other kinds from the second
 * constructor hold a Callable, and scheduleOn hands either one to the owning DelegatingScheduler's
 * executor after delay in unit. Kind 2 holds event ids for execute. In one transaction execute
 * adds an attempt to those ids, records per-transport counts of rows that have reached 16 attempts
 * as dropped for MAX_RETRIES_REACHED, and deletes those rows. It then stores clock time plus delay
 * as the next call time for the EventContext.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledEventTask implements ScheduleRequest, Disposable {
    /**
     * In scheduleOn, 0 means a Runnable payload and any other value a Callable; only the first
     * constructor sets 2.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;
    /**
     * The scheduling delay in unit, or for execute the offset added to the clock time.
     */
    public final long delay;
    /**
     * A TimeUnit for scheduling, or the EventContext whose next call time execute updates.
     */
    public final Object unit;

    /**
     * Builds kind 2, which fits only execute. scheduleOn casts owner to
     * DelegatingScheduler and would fail on an UploadCoordinator.
     */
    public ScheduledEventTask(UploadCoordinator owner, Iterable payload, EventContext unit, long delay) {
        this.kind = 2;
        this.owner = owner;
        this.payload = payload;
        this.unit = unit;
        this.delay = delay;
    }

    @Override
    public ScheduledFuture scheduleOn(CompletionSink scheduler) {
        final int kind = this.kind;
        final Object unit = this.unit;
        final long delay = this.delay;
        final Object payload = this.payload;
        final DelegatingScheduler owner = (DelegatingScheduler) this.owner;

        switch (kind) {
            case 0:
                Runnable runnable = (Runnable) payload;
                TimeUnit timeUnit = (TimeUnit) unit;

                // The runnable is wrapped together with the completion sink, and the executor's
                // ScheduledFuture is returned so the caller can cancel or wait on it.
                ScheduledRunnable runnable2 = new ScheduledRunnable(owner, runnable, scheduler, 1);
                return owner.executor.schedule(runnable2, delay, timeUnit);
            default:
                Callable callable = (Callable) payload;
                TimeUnit timeUnit2 = (TimeUnit) unit;

                return owner.executor.schedule(new ScheduledCallable(owner, 1, callable, scheduler), delay, timeUnit2);
        }
    }

    @Override
    public Object execute() {
        UploadCoordinator owner = (UploadCoordinator) this.owner;
        Iterable payload = (Iterable) this.payload;
        EventContext unit = (EventContext) this.unit;

        MetricsStore store = owner.eventStore;
        // Throws NullPointerException here if eventStore is null, before any database work starts.
        store.getClass();

        // An empty id list skips the database entirely, but the next call time is still advanced
        // below.
        if (payload.iterator().hasNext()) {
            // The ids are written into the SQL text itself rather than bound as parameters.
            String events = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in ".concat(MetricsStore.toInList(payload));
            SQLiteDatabase db = store.getDatabase();
            // All three statements share one transaction: if any of them throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the increment too.
            db.beginTransaction();

            try {
                SQLiteStatement s = db.compileStatement(events);
                s.execute();
                // Rows at the cap are counted per transport before they are deleted, so each
                // dropped row is reported once; an event at 15 attempts reaches 16 with the update
                // above and is counted and deleted here.
                String select = "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name";
                Cursor cursor = db.rawQuery(select, null);

                try {
                    while (cursor.moveToNext()) {
                        int count = cursor.getInt(0);
                        String transportName = cursor.getString(1);
                        store.recordDropped(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, transportName);
                    }
                } finally {
                    // The cursor is closed even if recordDropped throws.
                    cursor.close();
                }

                s = db.compileStatement("DELETE FROM events WHERE num_attempts >= 16");
                s.execute();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        // For example, a clock time of 1000 and a delay of 500 give 1500, stored through
        // runCritical.
        long nextCallTime = owner.clock.getTime() + this.delay;
        NextCallTimeUpdate repositoryEvent = new NextCallTimeUpdate(nextCallTime, unit);
        store.runCritical(repositoryEvent);
        return null;
    }

    public ScheduledEventTask(DelegatingScheduler owner, Object payload, long delay, TimeUnit unit, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.delay = delay;
        this.unit = unit;
    }
}
