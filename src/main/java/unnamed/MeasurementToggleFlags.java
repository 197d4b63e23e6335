/*
 * One constant supplier that always returns Boolean.FALSE, so the toggle reads as off.
 */
package unnamed;

/**
 * Holds a measurement toggle. Play services serve these flags; with none here, the flag has its default value.
 */
public final class MeasurementToggleFlags {
    public static final FlagSupplier enabled = () -> Boolean.FALSE;
}
