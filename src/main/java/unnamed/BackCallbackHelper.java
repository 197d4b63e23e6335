/*
 * Keeps at most one platform back callback. register creates and registers it only while none is
 * held, and unregister removes it and clears the field so a later register can add a fresh one.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public class BackCallbackHelper {
    public OnBackInvokedCallback backCallback;

    public OnBackInvokedCallback createCallback(final BackPressedListener onBackPressed) {
        return new DispatchingCallback(onBackPressed, 2);
    }

    public void register(BackPressedListener onBackPressed, View view, boolean prioritize) {
        // A second register while a callback is held does nothing, even with another listener or
        // priority.
        if (backCallback == null) {
            OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
            // With no dispatcher nothing is stored, so a later register can retry. Likewise
            // unregister keeps the callback held when it finds no dispatcher.
            if (dispatcher != null) {
                // Register a callback to be invoked when the back gesture is triggered.
                dispatcher.registerOnBackInvokedCallback(
                        prioritize ?
                                OnBackInvokedDispatcher.PRIORITY_OVERLAY :
                                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                        backCallback = createCallback(onBackPressed));
            }
        }
    }

    public void unregister(View view) {
        if (backCallback != null) {
            OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                // Unregister a previously registered back invoked callback.
                dispatcher.unregisterOnBackInvokedCallback(backCallback);
                backCallback = null;
            }
        }
    }
}
