package unnamed;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Comparator;

/** Queues prefetch requests and runs them in one post to its handler, urgent ones first. */
public final class HandlerPrefetchScheduler implements PrefetchScheduler, Runnable {
    public final Handler handler;
    public final ArrayList<PendingPrefetch> pending = new ArrayList<>();
    public boolean posted;

    public HandlerPrefetchScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void schedule(PrefetchRequest request) {
        pending.add(new PendingPrefetch(0, request));
        if (!posted) {
            posted = true;
            handler.post(this);
        }
    }

    @Override
    public void run() {
        posted = false;
        ArrayList<PendingPrefetch> queue = new ArrayList<>(pending);
        pending.clear();
        queue.sort(Comparator.comparingInt((PendingPrefetch p) -> -p.priority));
        for (PendingPrefetch p : queue) p.request.execute();
    }
}
