package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for Play services' TaskExecutors: DEFAULT runs on the main thread. */
public final class Executors2 {
    public static final Executor DEFAULT = command -> new Handler(Looper.getMainLooper()).post(command);

    private Executors2() {
    }
}
