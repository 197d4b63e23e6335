package unnamed;

/**
 * Marks a type that serves as a key.
 */
public interface KeyMarker {
}
