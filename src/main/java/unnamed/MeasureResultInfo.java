/*
 * An immutable holder of a single long constraints value, fixed at construction and never changed.
 */
package unnamed;

/** What the last measure of a lazy list left: the constraints its items are measured with. */
public final class MeasureResultInfo {
    public final long childConstraints;

    public MeasureResultInfo(long childConstraints) {
        this.childConstraints = childConstraints;
    }
}
