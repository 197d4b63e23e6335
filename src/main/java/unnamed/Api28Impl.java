/*
 * Reads the process name through a static call of API 28, kept in its own class.
 */
package unnamed;

import android.app.Application;

/** API 28's Application.getProcessName, kept apart so older releases never link it. */
public final class Api28Impl {
    private Api28Impl() {}

    public static String getProcessName() {
        return Application.getProcessName();
    }
}
