/*
 * Creates four tables: pending events with attempt count and priority, name-value metadata keyed
 * by event id, drop counts per source and reason, and each backend's next upload time. Writes go
 * through getDatabase. submit and runCritical each wrap work in one transaction that commits only
 * when the work returns normally. fromDb closes a cursor after its callback has run.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.time.Clock;

/**
 * The SQLite store of outgoing transport events: the pending events with their upload attempts,
 * the count of dropped events per log source and reason, and each transport's next upload time.
 */
public final class MetricsStore extends SQLiteOpenHelper {
    public final Clock clock;
    public final StoreConfig config;

    public MetricsStore(Context context, String name, Clock clock, StoreConfig config) {
        // Opens at version 1 with the default cursor factory; onCreate runs only when the database
        // file is first created.
        super(context, name, null, 1);
        this.clock = clock;
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, transport_name TEXT NOT NULL,"
                + " timestamp_ms INTEGER NOT NULL, num_attempts INTEGER NOT NULL DEFAULT 0,"
                + " priority INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE event_metadata (event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)");
        // The composite primary key gives one row per source and reason, which the ON CONFLICT
        // upsert in recordDropped depends on.
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
        db.execSQL("CREATE TABLE transport_contexts (backend_name TEXT PRIMARY KEY, next_request_ms INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        // SQLiteOpenHelper opens the database on the first call, which may run onCreate, and
        // returns the open one after that.
        return getWritableDatabase();
    }

    /** Runs the callback over the cursor and closes the cursor, whether the callback returns or throws. */
    public static Object fromDb(Cursor cursor, DbCallback callback) {
        try {
            // The callback's result is passed back unchanged; if it throws, the cursor is still
            // closed before the exception propagates.
            return callback.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Adds count to the events of the log source dropped for the reason. */
    public void recordDropped(long count, LogEventDropped.Reason reason, String logSource) {
        // A new row stores count as given; an existing row adds count to its total, so 3 dropped
        // plus a count of 2 gives 5.
        getDatabase().execSQL("INSERT INTO log_event_dropped VALUES (?, ?, ?) ON CONFLICT (log_source, reason)"
                + " DO UPDATE SET events_dropped_count = events_dropped_count + excluded.events_dropped_count",
                new Object[] {logSource, reason.getNumber(), count});
    }

    /** Up to limit events of the context's transport and priority, oldest first, without their metadata. */
    public ArrayList loadEvents(SQLiteDatabase db, EventContext context, int limit) {
        ArrayList events = new ArrayList();
        // Priority is matched by its enum ordinal written as a string, rows sort by timestamp
        // ascending, and limit caps the number of rows.
        Cursor cursor = db.query("events", new String[] {"_id", "timestamp_ms"}, "transport_name = ? AND priority = ?",
                new String[] {context.backendName, String.valueOf(context.priority.ordinal())},
                null, null, "timestamp_ms", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                // Column 0 is _id and column 1 is timestamp_ms, following the projection; metadata
                // starts as an empty map.
                EventRecord event = new EventRecord(context.backendName, cursor.getLong(1), new HashMap<>());
                events.add(new PersistedEvent(cursor.getLong(0), context, event));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** Writes the ids as an SQL list, such as (1,2,3). */
    public static String toInList(Iterable ids) {
        StringBuilder sb = new StringBuilder("(");
        for (Object id : ids) {
            // A length of 1 means only the opening parenthesis is there, so the first id gets no
            // comma: ids 1, 2, 3 give (1,2,3), and no ids give ().
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(id);
        }
        return sb.append(')').toString();
    }

    /** Runs the section in one transaction, so that no other store work interleaves with it. */
    public Object submit(Disposable section) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = section.execute();
            // Reached only if execute returns, so an exception leaves the transaction unmarked and
            // endTransaction rolls it back.
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Applies the update in one transaction. */
    public Object runCritical(NextCallTimeUpdate update) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            // Same commit-or-roll-back rule as submit, but the update is handed the database it
            // writes to.
            Object result = update.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }
}
