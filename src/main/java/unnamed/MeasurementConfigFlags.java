/*
 * Two constant suppliers that always return Boolean.FALSE, so every check of either flag reads as
 * off.
 */
package unnamed;

/**
 * Holds the measurement config flags. Play services serve these flags; with none here, each flag
 * has its default value.
 */
public final class MeasurementConfigFlags {
    public static final FlagSupplier enabled = () -> Boolean.FALSE;
    public static final FlagSupplier extraEnabled = () -> Boolean.FALSE;
}
