/*
 * Two constructors build two shapes: one keeps only a target and kind and leaves the service
 * fields null; the other fetches the base URL and builds its own single-thread executor and
 * main-looper handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import co.torvivia.tindroid.TindroidApp;

import java.util.concurrent.Executors;

/**
 * A request owner of the given kind. Kind 7 is a request named after its target; kind 17 is the
 * registration service client: its base URL, the thread its requests run on and the main-thread
 * handler their replies come back through.
 */
public final class RegistrationRequest {
    public final String target;
    public final int kind;
    public final Object baseUrl;
    public final Object executor;
    public final Object handler;
    /** The processed outputs a surface node hands on, closed when the node is released. */
    public Object outputs;

    public RegistrationRequest(String target, int kind) {
        this.target = target;
        this.kind = kind;
        this.baseUrl = null;
        this.executor = null;
        this.handler = null;
    }

    public RegistrationRequest(int kind) {
        this.target = null;
        this.kind = kind;
        this.baseUrl = TindroidApp.getRegistrationBaseUrl();
        // Each instance built this way gets its own executor, so its requests run one at a time.
        this.executor = Executors.newSingleThreadExecutor();
        // Replies posted through this handler run on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
    }
}
