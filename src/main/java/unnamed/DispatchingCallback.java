/*
 * Forwards every back gesture that the platform reports on Android 13 and later to the listener's
 * handleBackInvoked; kind is stored but not read when the gesture arrives.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

/** A platform back callback that hands the back gesture on; kind 2 is the only one built. */
public final class DispatchingCallback implements OnBackInvokedCallback {
    public final BackPressedListener listener;
    public final int kind;

    public DispatchingCallback(BackPressedListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onBackInvoked() {
        listener.handleBackInvoked();
    }
}
