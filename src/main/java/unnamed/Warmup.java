/*
 * An immutable holder of the TransportHandle to warm up.
 */
package unnamed;

/** Warms up a transport by scheduling an upload of its events at once (ActionTask kind 14). */
public final class Warmup {
    public final TransportHandle transport;

    public Warmup(TransportHandle transport) {
        this.transport = transport;
    }
}
