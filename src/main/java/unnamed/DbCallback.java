/*
 * Turns the rows of a dropped-events query into ClientMetrics. Each row is read to the end of the
 * cursor as (log source, reason number, dropped count) and grouped by source into the map held in
 * first. Each group then becomes one LogSourceMetrics appended to the MetricsBuilder held in
 * second, whose window, global metrics and namespace complete the result.
 */
package unnamed;

import android.database.Cursor;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A function over a query's cursor, run by MetricsStore.fromDb. Kind 8, the only one built, reads
 * rows of (log source, reason, dropped count) into client metrics.
 */
public final class DbCallback {
    public final Object target;
    public final int kind;
    public final Object first;
    public final Object second;

    public DbCallback(Object target, int kind, Object first, Object second) {
        this.target = target;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public Object apply(Cursor cursor) {
        Map<String, List<LogEventDropped>> bySource = (Map) this.first;
        MetricsBuilder builder = (MetricsBuilder) this.second;
        while (cursor.moveToNext()) {
            // A reason number that matches no known reason is kept as REASON_UNKNOWN.
            LogEventDropped.Reason reason = LogEventDropped.Reason.REASON_UNKNOWN;
            for (LogEventDropped.Reason candidate : LogEventDropped.Reason.values()) {
                // Column 1 holds the reason's number; the loop does not break, so it scans every
                // reason.
                if (candidate.getNumber() == cursor.getInt(1)) {
                    reason = candidate;
                }
            }
            // Example: rows ("a", 1, 3), ("a", 2, 5), ("b", 1, 2) group into a with two dropped
            // entries and b with one.
            bySource.computeIfAbsent(cursor.getString(0), source -> new ArrayList<>())
                    .add(LogEventDropped.newBuilder().setReason(reason).setEventsDroppedCount(cursor.getLong(2)).build());
        }
        for (Map.Entry<String, List<LogEventDropped>> entry : bySource.entrySet()) {
            // Sources come out in the iteration order of the map passed in first.
            builder.sourceMetrics.add(LogSourceMetrics.newBuilder()
                    .setLogSource(entry.getKey()).setLogEventDroppedList(entry.getValue()).build());
        }
        return ClientMetrics.newBuilder().setWindow(builder.window).setLogSourceMetricsList(builder.sourceMetrics)
                .setGlobalMetrics(builder.globalMetrics).setAppNamespace(builder.namespace).build();
    }
}
