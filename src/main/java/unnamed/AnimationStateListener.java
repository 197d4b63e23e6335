/*
 * Animator listener that copies an animation's lifecycle into the host's animation state and, when
 * the animation ends, can post a deferred host action onto the view's message queue. The type
 * given at construction only affects the state written at the end: type 0 records 1 and every
 * other type records 2.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationStateListener extends AnimatorListenerAdapter {

    public final int type;
    public final AnimationHost host;
    public final AnimatedView view;

    public AnimationStateListener(AnimationHost host, AnimatedView view, int type) {
        super();
        this.type = type;
        this.host = host;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Every branch writes state 3, so the type has no effect when the animation starts.
        switch (type) {
            case 0:
                host.setAnimationState(3);
                break;
            case 1:
                host.setAnimationState(3);
                break;
            default:
                host.setAnimationState(3);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (type) {
            case 0:
                host.setAnimationState(1);
                // The flag is cleared after posting, so one request queues the action only once. A
                // later end callback with no new request posts nothing.
                if (host.postAfterAnimation) {
                    view.post(host.afterAnimationAction);
                    host.postAfterAnimation = false;
                }
                break;
            case 1:
                host.setAnimationState(2);
                if (host.postAfterAnimation) {
                    view.post(host.afterAnimationAction);
                    host.postAfterAnimation = false;
                }
                break;
            default:
                host.setAnimationState(2);
                if (host.postAfterAnimation) {
                    view.post(host.afterAnimationAction);
                    host.postAfterAnimation = false;
                }
                break;
        }
    }

}
