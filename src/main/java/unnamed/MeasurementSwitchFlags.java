/*
 * One constant supplier that always returns Boolean.FALSE, so the switch reads as off.
 */
package unnamed;

/**
 * Holds a measurement switch. Play services serve these flags; with none here, the flag has its default value.
 */
public final class MeasurementSwitchFlags {
    public static final FlagSupplier enabled = () -> Boolean.FALSE;
}
