/*
 * Exposes one thing about a child being measured: its untyped parent data object.
 */
package unnamed;

/**
 * A child to measure; handed in by the layout pass.
 */
public interface MeasurableChild {
    Object parentData();
}
