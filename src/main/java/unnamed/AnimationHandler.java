/*
 * Collects animation frame callbacks for one handler and, when the first callback is added to an
 * empty list, posts a frame callback to the provider's Choreographer. On Android 13 (API 33) and
 * later, that same first add also reads the global animator duration scale into durationScale. It
 * also registers one duration-scale listener through an observer that is created lazily and points
 * back at this handler.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.Choreographer;

import java.util.ArrayList;

public final class AnimationHandler {
    public static final ThreadLocal THREAD_INSTANCE = new ThreadLocal<>();

    public DurationScaleObserver durationScaleObserver;

    public final ArrayMapCompat callbackLock = new ArrayMapCompat(0);

    public final ArrayList animationCallbacks = new ArrayList<>();

    public final FrameCallbackRunnable frameCommitter = new FrameCallbackRunnable(this, 4);

    public final FrameCallbackRunnable frameCallback = new FrameCallbackRunnable(this, 2);

    public boolean isStarted = false;

    public float durationScale = 1.0f;
    public final FrameCallbackProvider provider;

    public AnimationHandler(FrameCallbackProvider animationFrameCallbackProvider) {
        provider = animationFrameCallbackProvider;
    }

    public final void addAnimationFrameCallback(AnimationFrameCallback callback) {
        // A frame is posted only while the list is empty, so adding a second callback does not
        // schedule another frame.
        if (animationCallbacks.size() == 0) {
            ((Choreographer) provider.choreographer).postFrameCallback(new ChoreographerCallback(0, frameCallback));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                durationScale = ValueAnimator.getDurationScale();
                if (durationScaleObserver == null) {
                    DurationScaleObserver observer = new DurationScaleObserver();
                    observer.handler = this;
                    durationScaleObserver = observer;
                }
                DurationScaleObserver durationScaleObserver = this.durationScaleObserver;
                // The listener is registered only when none is stored, so later empty-to-non-empty
                // transitions do not register it again.
                if (durationScaleObserver.listener == null) {
                    DurationScaleListener listener = new DurationScaleListener(durationScaleObserver);
                    durationScaleObserver.listener = listener;
                    ValueAnimator.registerDurationScaleChangeListener(listener);
                }
            }
        }
        // The contains check, which uses equals, keeps each callback in the list at most once.
        if (!animationCallbacks.contains(callback)) {
            animationCallbacks.add(callback);
        }
    }


}
