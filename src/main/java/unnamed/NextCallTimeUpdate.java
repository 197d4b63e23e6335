/*
 * apply writes one row per backend into transport_contexts and returns null, which fits the Object
 * result that MetricsStore.runCritical expects.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stores the time before which a transport's next upload should not start.
 */
public final class NextCallTimeUpdate {
    public final long nextCallTime;
    public final EventContext context;

    public NextCallTimeUpdate(long nextCallTime, EventContext context) {
        this.nextCallTime = nextCallTime;
        this.context = context;
    }

    public Object apply(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("backend_name", context.backendName);
        values.put("next_request_ms", nextCallTime);
        // CONFLICT_REPLACE on the backend_name key overwrites the old row, so times of 1000 then
        // 2000 for one backend leave only 2000; the priority is not stored.
        db.insertWithOnConflict("transport_contexts", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return null;
    }
}
