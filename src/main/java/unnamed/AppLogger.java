/*
 * Combines level-gated logging through android.util.Log, a lazily created shared instance and a
 * code point test, all driven by one mutable logLevel whose meaning the final mode field selects.
 * The logging methods print only when logLevel is at or below their own fixed threshold.
 * localVersion reports logLevel as is. matches reads logLevel as a bit mask, a property value or a
 * type index, depending on mode.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public final class AppLogger implements CodePointFilter, ModuleVersions {
    public final int mode;
    public static volatile AppLogger instance;
    public int logLevel;
    public static final Object LOCK = new Object();

    public AppLogger(int logLevel, int mode) {
        this.mode = mode;
        this.logLevel = logLevel;
    }

    public AppLogger(int mode) {
        this.mode = mode;
    }

    /**
     * LOCK is taken on every call, so first calls that race still create one object with level 3
     * and mode 0.
     */
    public static AppLogger getInstance() {
        AppLogger appLogger;
        synchronized (LOCK) {
            if (instance == null) {
                instance = new AppLogger(3, 0);
            }
            appLogger = instance;
        }
        return appLogger;
    }

    // Prefixes the tag with "WM-" and keeps at most 20 characters of it.
    public static String makeTag(String tag) {
        int length = tag.length();
        // Capacity 23 is the 3-character prefix plus at most 20 tag characters; a 25-character tag
        // keeps its first 20, while "Queue" becomes "WM-Queue".
        StringBuilder builder = new StringBuilder(23);
        builder.append("WM-");
        if (length >= 20) {
            builder.append(tag.substring(0, 20));
        } else {
            builder.append(tag);
        }
        return builder.toString();
    }

    public final void debug(String tag, String message) {
        // Thresholds 3 to 6 equal Log.DEBUG, INFO, WARN and ERROR; at level 5 only the warning and
        // error methods print.
        if (this.logLevel <= 3) {
            Log.d(tag, message);
        }
    }

    public final void debugWithThrowable(String tag, String message, Throwable throwable) {
        if (this.logLevel <= 3) {
            Log.d(tag, message, throwable);
        }
    }

    public final void error(String tag, String message) {
        if (this.logLevel <= 6) {
            Log.e(tag, message);
        }
    }

    public final void errorWithThrowable(String tag, String message, Throwable throwable) {
        if (this.logLevel <= 6) {
            Log.e(tag, message, throwable);
        }
    }

    public final void info(String tag, String message) {
        if (this.logLevel <= 4) {
            Log.i(tag, message);
        }
    }

    public final void warning(String tag, String message) {
        if (this.logLevel <= 5) {
            Log.w(tag, message);
        }
    }

    @Override
    public final int remoteVersion(Context context, String moduleId, boolean allowRemote) {
        return 0;
    }

    @Override
    public final int localVersion(Context context, String moduleId) {
        return this.logLevel;
    }

    @Override
    public final boolean matches(int codePoint) {
        int currentMode = this.mode;
        if (currentMode == 4) {
            // logLevel holds a bit mask of categories here.
            int categoryBit = 1 << UnicodeProperties.INSTANCE.categoryOf(codePoint);
            return (this.logLevel & categoryBit) != 0;
        } else if (currentMode != 5) {
            // Compares logLevel against the code point's stored value or value list.
            int value = this.logLevel;
            int unicodeVersion = UnicodeVersion.value;
            UnicodeProperties properties = UnicodeProperties.INSTANCE;
            // When the low 12 bits are below 1024, the low 10 bits are the value itself. From 1024
            // up, the low 10 bits index extensionData, and from 3072 up the slot after that index
            // holds the real start. For example, low bits of 1030 start the scan at index 6.
            int bits = properties.propertyBits(codePoint, 0);
            int lowBits = bits & 0xfff;
            int index = bits & 0x3ff;
            if (lowBits >= 1024) {
                char[] extensionData = properties.extensionData;
                if (lowBits >= 3072) {
                    index++;
                    index = extensionData[index];
                }
                // Entries keep their value in 15 bits, so any larger logLevel cannot match.
                if (value > 32767) {
                    return false;
                }
                char entry;
                // An entry with the top bit set is above every value that reaches this loop, so
                // such an entry always ends the scan.
                while (true) {
                    entry = extensionData[index];
                    if (value <= entry) {
                        break;
                    }
                    index++;
                }
                return value == (entry & 0x7fff);
            }
            return value == index;
        } else {
            UnicodeProperties properties = UnicodeProperties.INSTANCE;
            int typeIndex = this.logLevel;
            if (typeIndex < 0 || typeIndex >= 12) {
                return false;
            }
            int[] typeMasks = UnicodeProperties.TYPE_MASKS;
            int typeMask = typeMasks[typeIndex];
            // The unsigned shift leaves type in 0 to 63. Masks with bit 128 set are tested as bit
            // sets over types below 48, and other masks need equality. For example, mask 129
            // accepts type 5 because 129 & 5 is 1, but it rejects type 2.
            int type = properties.propertyBits(codePoint, 2) >>> 26;
            if ((typeMask & 128) != 0) {
                return type < 48 && (typeMask & type) != 0;
            }
            return type == typeMask;
        }
    }
}
