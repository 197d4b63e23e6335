/*
 * Decorates transport events by adding this backend's extra fields to a copy of each event's
 * fields.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** A transport backend that stamps each event with its own fields before it is stored. */
public final class DecoratingBackend implements EventBackend {
    public final Map<String, String> extraFields;

    public DecoratingBackend(Map<String, String> extraFields) {
        this.extraFields = extraFields;
    }

    public TransportEvent decorate(TransportEvent event) {
        Map<String, String> fields = new HashMap<>(event.fields);
        // An extra field replaces an event field of the same name; the original event's map is
        // copied, not changed.
        fields.putAll(extraFields);
        return new TransportEvent(event.name, fields);
    }
}
