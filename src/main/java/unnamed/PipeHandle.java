/*
 * Holds the component graph of one built camera pipe.
 */
package unnamed;

/** A camera pipe, as createCameraPipe hands it out. */
public final class PipeHandle {
    public final PipeComponent graph;

    public PipeHandle(PipeComponent graph) {
        this.graph = graph;
    }
}
