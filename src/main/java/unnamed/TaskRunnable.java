package unnamed;

import android.util.Log;

import co.torvivia.tindroid.WallpaperAdapter;
import co.torvivia.tindroid.WallpaperFragment;

/**
 * kind decides how target is cast, so the two must agree: 0 ScheduledTask, 1 WallpaperFragment, 2
 * IntentHolder, 9 SocialClient, any other value FlushContext.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object action;
    public final Object tid;
    public final Object callback;

    public TaskRunnable(Object target, int kind) {
        this(target, null, null, null, kind);
    }

    /** The social client's background job: action is the path, tid the account it runs for. */
    public TaskRunnable(Object target, Object action, Object tid, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.action = action;
        this.tid = tid;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0:
                final ScheduledTask task = (ScheduledTask)target;
                ScheduledTask.execute(task);
                break;
            case 1:
                final WallpaperFragment wallpaperFragment = (WallpaperFragment)target;
                final WallpaperAdapter adapter = (WallpaperAdapter)wallpaperFragment.wallpaperList.getAdapter();
                if (adapter != null) {
                    adapter.setSelection(0);
                    adapter.updateItem(0, "");
                }
                break;
            // Timeout path: logs the intent's action, then completes its state with null.
            case 2:
                final IntentHolder intentHolder = (IntentHolder)target;
                StringBuilder sb = new StringBuilder("Service took too long to process intent: ");
                sb.append(intentHolder.intent.getAction());
                sb.append(" finishing.");
                Log.w("FirebaseMessaging", sb.toString());
                intentHolder.state.setResult(null);
                break;
            // The media download runs as TaskDispatcher mode 9, which takes the account before the
            // path.
            case 9:
                new TaskDispatcher(target, tid, action, callback, 9).run();
                break;
            // Any kind outside 0–2 and 9 lands here. The item's store must be a MetricsStore.
            default:
                final FlushContext workItem = (FlushContext)target;
                ((MetricsStore)workItem.store).submit(new CallbackAdapter2(workItem, 7));
                break;
        }
    }
}
