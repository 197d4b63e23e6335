/*
 * Forwards duration, listener and cancel calls to the view's ViewPropertyAnimator. Each call looks
 * the view up again through the WeakReference. Once the view has been collected, every call does
 * nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.lang.ref.WeakReference;

/** A property animation of one view, held weakly so the animation doesn't keep the view alive. */
public final class ViewAnimationHandle {
    public final WeakReference<View> viewRef;

    public ViewAnimationHandle(View view) {
        viewRef = new WeakReference<>(view);
    }

    public void setDuration(long duration) {
        View view = viewRef.get();
        if (view != null) {
            // view.animate() returns the view's single animator, so settings made here carry over
            // to the next animation it runs.
            view.animate().setDuration(duration);
        }
    }

    public void setListener(ViewAnimationListener listener) {
        View view = viewRef.get();
        if (view != null) {
            // The adapter keeps the view fetched here and passes it to both callbacks. Setting
            // another listener later replaces this one, because the animator holds only one
            // listener.
            view.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart(view);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd(view);
                }
            });
        }
    }

    public void cancel() {
        View view = viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }
}
