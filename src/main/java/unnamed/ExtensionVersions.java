/*
 * Passes the extension number straight to SdkExtensions, which exists only from Android 11 (API
 * 30), so callers must check the SDK level first.
 */
package unnamed;

import android.os.ext.SdkExtensions;

/**
 * Reads the version of an SDK extension from the platform.
 */
public final class ExtensionVersions {
    private ExtensionVersions() {
    }

    public static int check(int extension) {
        return SdkExtensions.getExtensionVersion(extension);
    }
}
