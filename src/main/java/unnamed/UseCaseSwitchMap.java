/*
 * Builds, once at class load, a table indexed by UseCaseType ordinal that gives each listed
 * constant a distinct number from 1 to 6, leaving any other slot 0. Each assignment sits in its
 * own try, so a constant missing from the enum at run time is skipped instead of failing class
 * initialization.
 */
package unnamed;

import androidx.camera.core.featuregroup.impl.UseCaseType;

// Maps each use case type to its switch case index.
public abstract class UseCaseSwitchMap {
    public static final int[] USE_CASE_TYPE;

    static {
        // Sized from values() so every ordinal is a valid index; e.g. map[IMAGE_CAPTURE.ordinal()]
        // becomes 2.
        int[] map = new int[UseCaseType.values().length];
        try {
            map[UseCaseType.PREVIEW.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[UseCaseType.IMAGE_CAPTURE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[UseCaseType.IMAGE_ANALYSIS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[UseCaseType.VIDEO_CAPTURE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[UseCaseType.STREAM_SHARING.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[UseCaseType.UNDEFINED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        USE_CASE_TYPE = map;
    }
}
