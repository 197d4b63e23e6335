package unnamed;

/**
 * Declares only its shared instance; every other member comes from MarkerBase.
 */
public interface Marker extends MarkerBase {
    /** The marker a Dispatcher is handed with a plain payload (ActionTask kind 4). */
    Marker INSTANCE = new Marker() {
    };
}
