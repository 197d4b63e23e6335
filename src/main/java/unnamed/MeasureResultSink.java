/*
 * Two public mutable floats that a measuring step writes and its caller reads back.
 */
package unnamed;

/** Receives the intrinsic widths of a measured text, in px. */
public final class MeasureResultSink {
    public float maxWidth;
    public float minWidth;
}
