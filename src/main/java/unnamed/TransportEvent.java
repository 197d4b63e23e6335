/*
 * An immutable pair of name and field map; the map is kept by reference, so later changes to it
 * show through.
 */
package unnamed;

import java.util.Map;

/** An analytics event queued for a transport backend: its name and its fields. */
public final class TransportEvent {
    public final String name;
    public final Map<String, String> fields;

    public TransportEvent(String name, Map<String, String> fields) {
        this.name = name;
        this.fields = fields;
    }
}
