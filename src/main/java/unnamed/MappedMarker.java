package unnamed;

/**
 * Marks a type whose contents are a mapping.
 */
public interface MappedMarker {
}
