/*
 * A task-completion listener that recycles its bitmap whatever the task's outcome.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Frees a scanned picture's pixels once its detection has ended, either way: 0 the invite-code
 * scanner's, 1 the code page's.
 */
public final class BitmapRecycleListener implements TaskCompleteListener {
    public final Bitmap bitmap;
    public final int kind;

    public BitmapRecycleListener(Bitmap bitmap, int kind) {
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public final void onComplete(TaskResult task) {
        // A recycled bitmap can no longer be drawn or read, so nothing may use it once the task
        // completes.
        bitmap.recycle();
    }
}
