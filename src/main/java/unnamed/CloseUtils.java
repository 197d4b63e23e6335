/*
 * Lets cleanup code close resources without its own try: only IOException is caught, so an
 * unchecked exception from close still propagates.
 */
package unnamed;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

/** Closes a stream that may be null; a failure to close is only logged. */
public final class CloseUtils {
    private CloseUtils() {
    }

    public static void closeOrLog(Closeable closeable, String message) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", message, e);
        }
    }
}
