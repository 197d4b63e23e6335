/*
 * Runs one of two MetricsStore database jobs, chosen by kind. Kind 0 reads the dropped-event
 * counts into a ClientMetrics result through DbCallback. Any other kind records old events as
 * dropped and then deletes them. Both jobs run in one transaction that is marked successful only
 * when no exception occurs, and endTransaction in finally then commits or rolls back.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.ArrayList;
import java.util.HashMap;

public final class EventStoreTask implements Disposable {

    public final int kind;
    public final MetricsStore store;

    public EventStoreTask(MetricsStore store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object execute() {
        return switch (kind) {
            case 0 -> {
                // The builder starts with an empty source list, null window and global metrics,
                // and an empty namespace, and it is handed to DbCallback together with the map.
                final MetricsBuilder builder = new MetricsBuilder();
                builder.window = null;
                builder.sourceMetrics = new ArrayList();
                builder.globalMetrics = null;
                builder.namespace = "";
                HashMap map = new HashMap();
                SQLiteDatabase db = store.getDatabase();
                db.beginTransaction();
                ClientMetrics metrics;
                try {
                    metrics = (ClientMetrics) MetricsStore.fromDb(
                            db.rawQuery(
                                    "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                                    new String[0]
                            ),
                            new DbCallback(store, 8, map, builder)
                    );
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                yield metrics;
            }
            default -> {

                // Example: a clock of 1,000,000 ms and a clean-up age of 600,000 ms give a cutoff
                // of 400,000, so events with timestamp_ms below 400,000 are counted and deleted.
                long cutoff = store.clock.getTime() - store.config.eventCleanUpAge;
                SQLiteDatabase db = store.getDatabase();
                db.beginTransaction();
                try {
                    String[] strArr = {String.valueOf(cutoff)};

                    // count dropped
                    Cursor cursor = db.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            strArr
                    );
                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            store.recordDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        cursor.close();
                    }

                    // actual delete operation
                    int delete = db.delete("events", "timestamp_ms < ?", strArr);

                    db.setTransactionSuccessful();
                    // Yields the number of deleted rows.
                    yield delete;
                } finally {
                    db.endTransaction();
                }
            }
        };
    }

}
