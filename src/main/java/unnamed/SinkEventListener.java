/*
 * NO_OP lets holders call the listener without null checks; it ignores every frame.
 */
package unnamed;

/** Told when a sink has a frame ready to be rendered. */
public interface SinkEventListener {
    SinkEventListener NO_OP = () -> { };

    void onFrameAvailableForRendering();
}
