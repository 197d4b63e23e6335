/*
 * Map type, also a MappedMarker, that can produce a snapshot object.
 */
package unnamed;

import java.util.Map;

public interface ExtendedMap extends Map, MappedMarker {

    Object snapshot();
}
