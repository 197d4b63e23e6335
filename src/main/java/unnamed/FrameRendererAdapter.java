/*
 * Holds a mutable owner reference, null until assigned.
 */
package unnamed;

/** Lets the {@link RenderControl} reach the sink whose frames it releases. */
public final class FrameRendererAdapter {
    public VideoSinkImpl owner;
}
