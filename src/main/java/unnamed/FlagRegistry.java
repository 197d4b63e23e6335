/*
 * Builds a list of six flag suppliers when the class initialises; reading the named static fields
 * makes their classes initialise first.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Every measurement flag; reading it makes sure all flag classes are loaded.
 */
public final class FlagRegistry {
    /**
     * Arrays.asList gives a fixed-size list: set works, but add or remove throws.
     */
    public static final List<FlagSupplier> ALL = Arrays.asList(MeasurementLongFlags.longValue,
            MeasurementSwitchFlags.enabled, MeasurementToggleFlags.enabled, MeasurementFeatureFlags.enabled,
            MeasurementConfigFlags.enabled, MeasurementConfigFlags.extraEnabled);

    private FlagRegistry() {
    }
}
