/*
 * One constant supplier that always returns 0L, so the flag always reads as zero.
 */
package unnamed;

/**
 * Holds a long-valued measurement flag. Play services serve these flags; with none here, the flag has its default value.
 */
public final class MeasurementLongFlags {
    public static final FlagSupplier longValue = () -> 0L;
}
