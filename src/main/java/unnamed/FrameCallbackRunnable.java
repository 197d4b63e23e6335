/*
 * Kind 2 reads uptime milliseconds as the frame time, steps each non-null callback, nulls those
 * that report done, runs the handler's frameCommitter and posts itself again through a
 * ChoreographerCallback while the list is non-empty. Any other kind removes the null slots.
 */
package unnamed;

import android.os.SystemClock;
import android.view.Choreographer;

/**
 * An animation handler's frame work. Kind 2 steps every animation once and asks for the next
 * frame while any are left; kind 4 commits the frame by dropping the animations that ended.
 */
public final class FrameCallbackRunnable implements Runnable {
    public final AnimationHandler handler;
    public final int kind;

    public FrameCallbackRunnable(AnimationHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // One timestamp for all callbacks, so they advance in step.
                long frameTime = SystemClock.uptimeMillis();
                java.util.ArrayList callbacks = handler.animationCallbacks;
                for (int i = 0; i < callbacks.size(); i++) {
                    AnimationFrameCallback callback = (AnimationFrameCallback) callbacks.get(i);
                    // An ended animation is nulled, not removed, so the indexes stay valid here.
                    if (callback != null && callback.doAnimationFrame(frameTime)) {
                        callbacks.set(i, null);
                    }
                }
                handler.frameCommitter.run();
                // Nulled slots still count here, so the loop stops only after they are removed, as
                // the default kind does.
                if (!callbacks.isEmpty()) {
                    ((Choreographer) handler.provider.choreographer).postFrameCallback(new ChoreographerCallback(0, this));
                }
                return;
            }
            default:
                // Removes every null slot in one pass: [a, null, b] becomes [a, b].
                handler.animationCallbacks.removeIf(java.util.Objects::isNull);
        }
    }
}
