/*
 * Holds one MapDelegate, made with the map and never replaced.
 */
package unnamed;

/** A lifecycle registry's observers, kept in the map it delegates to. */
public final class ObserverMap {
    public final MapDelegate delegate = new MapDelegate();
}
