/*
 * Pairs a Handler with an error listener, so that an audio renderer's errors reach the listener on
 * the handler's thread.
 */
package unnamed;

import android.os.Handler;

import java.util.function.Consumer;

/** Hands an audio renderer's errors to its listener on the handler's thread; no handler, no listener. */
public final class AudioEventDispatcher {
    public final Handler handler;
    public final Consumer<Exception> listener;

    public AudioEventDispatcher(Handler handler, Consumer<Exception> listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
