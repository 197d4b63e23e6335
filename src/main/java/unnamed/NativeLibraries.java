/*
 * initialize is synchronized, so concurrent calls each add exactly one to initCount.
 */
package unnamed;

/**
 * Marks the native libraries initialized. The app ships none, so initialize() only records that the
 * initialization ran.
 */
public final class NativeLibraries {
    public static int initCount;

    private NativeLibraries() {}

    public static synchronized void initialize() {
        initCount++;
    }
}
