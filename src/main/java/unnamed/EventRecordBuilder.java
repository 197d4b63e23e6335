/*
 * Collects metadata into the map it was given; each addMetadata replaces any value already stored
 * under that name.
 */
package unnamed;

import java.util.Map;

/**
 * Builds an EventRecord from another one, with metadata added.
 */
public final class EventRecordBuilder {
    public final String transportName;
    public final long timestampMs;
    public final Map<String, String> metadata;

    public EventRecordBuilder(String transportName, long timestampMs, Map<String, String> metadata) {
        this.transportName = transportName;
        this.timestampMs = timestampMs;
        this.metadata = metadata;
    }

    public EventRecordBuilder addMetadata(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public EventRecord build() {
        // The record gets this builder's own map, so metadata added after build shows in that
        // record too.
        return new EventRecord(transportName, timestampMs, metadata);
    }
}
