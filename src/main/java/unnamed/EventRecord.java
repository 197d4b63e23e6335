/*
 * Holds an event's fields as given; toBuilder starts an editable copy.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * One transport event: its transport, when it happened, and its metadata by name.
 */
public final class EventRecord {
    public final String transportName;
    public final long timestampMs;
    public final Map<String, String> metadata;

    public EventRecord(String transportName, long timestampMs, Map<String, String> metadata) {
        this.transportName = transportName;
        this.timestampMs = timestampMs;
        this.metadata = metadata;
    }

    public EventRecordBuilder toBuilder() {
        // The metadata is copied into a new HashMap, so entries added through the builder never
        // reach this record's map.
        return new EventRecordBuilder(transportName, timestampMs, new HashMap<>(metadata));
    }
}
