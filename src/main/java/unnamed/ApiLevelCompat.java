/*
 * Holds BASE_FLAGS, which is always 0. At class load on API level R or newer, it calls
 * ExtensionVersions.check with 30, 31, 33 and 1000000, in that order.
 */
package unnamed;

import android.os.Build;

public abstract class ApiLevelCompat {
    public static final int BASE_FLAGS;

    static {
        BASE_FLAGS = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionVersions.check(30);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionVersions.check(31);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionVersions.check(33);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionVersions.check(1000000);
        }
    }
}
