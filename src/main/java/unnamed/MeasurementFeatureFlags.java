/*
 * One constant supplier that always returns Boolean.FALSE, so the feature reads as off.
 */
package unnamed;

/**
 * Holds a measurement feature. Play services serve these flags; with none here, the flag has its default value.
 */
public final class MeasurementFeatureFlags {
    public static final FlagSupplier enabled = () -> Boolean.FALSE;
}
