/*
 * Marker interface: a Source subtype that adds no members of its own.
 */
package unnamed;

public interface SourceProvider extends Source {
}
