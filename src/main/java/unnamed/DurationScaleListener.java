/*
 * Copies each new system animator duration scale into the observer's handler, so its animations
 * speed up, slow down or stop with the setting.
 */
package unnamed;

import android.animation.ValueAnimator;

/** Keeps an animation handler's duration scale in step with the system's (API 33+). */
public final class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
    public final DurationScaleObserver observer;

    public DurationScaleListener(DurationScaleObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onChanged(float scale) {
        // observer.handler must be set before the first change arrives.
        observer.handler.durationScale = scale;
    }
}
