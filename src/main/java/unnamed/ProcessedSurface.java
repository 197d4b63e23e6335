/*
 * Its one call is close, made when the owning node is released; nothing here reopens the surface.
 */
package unnamed;

/** A surface that a processing node made for one output; closed when the node is released. */
public interface ProcessedSurface {
    void close();
}
