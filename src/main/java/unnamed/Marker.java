package unnamed;

/**
 * Declares nothing itself; every member comes from MarkerBase.
 */
public interface Marker extends MarkerBase {
}
