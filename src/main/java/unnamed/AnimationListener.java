/*
 * Serves as one animator listener whose reactions depend on type, which also fixes how owner and
 * target are cast. Types 0 and 1 finish a hide-on-scroll animation on a view. Type 2 keeps an
 * animator tracker's running set in step. Type 3 forwards start, end and cancel to
 * AnimationCallbacks, and any other type finishes an InsetsAnimation on a view. Owner and target
 * must be of the types the chosen branch casts to, or a ClassCastException follows.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class AnimationListener extends AnimatorListenerAdapter {
    public final Object owner;
    public final Object target;
    public final int type;

    public AnimationListener(int type, Object owner, Object target) {
        this.type = type;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
        // Only type 3 reacts to cancel and the rest fall back to the adapter's empty handler. On
        // Android a cancelled animator still reports onAnimationEnd afterwards, so their cleanup
        // runs there.
        switch (this.type) {
            default: {
                super.onAnimationCancel(animator);
                return;
            }
            case 3: {
                ((AnimationCallbacks)this.owner).onCancel();
                return;
            }
        }
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        switch (this.type) {
            default: {
                // Any type other than 0 to 3 lands here: the animation's fraction is pinned to 1
                // before its end is dispatched to the view.
                final InsetsAnimation animation = (InsetsAnimation)this.owner;
                animation.impl.setFraction(1.0f);
                InsetsAnimationCallbacks.dispatchOnEnd((View)this.target, animation);
                return;
            }
            case 3: {
                ((AnimationCallbacks)this.owner).onEnd();
                return;
            }
            case 2: {
                ((AnimatorCollection)this.target).remove(animator);
                ((AnimatorTracker)this.owner).runningAnimators.remove(animator);
                return;
            }
            case 1: {
                final View view = (View)this.target;
                final HideViewOnScrollBehavior behavior = (HideViewOnScrollBehavior)this.owner;
                // Clears the behavior's k, then hides the view only when j is 1 and the view is
                // still VISIBLE; case 0 repeats this for the bottom-view behavior.
                behavior.k = null;
                if (behavior.j == 1 && view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.INVISIBLE);
                }
                return;
            }
            case 0: {
                final View view = (View)this.target;
                final HideBottomViewOnScrollBehavior behavior = (HideBottomViewOnScrollBehavior)this.owner;
                behavior.k = null;
                if (behavior.j == 1 && view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.INVISIBLE);
                }
                return;
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.type) {
            default: {
                super.onAnimationStart(animator);
                return;
            }
            case 3: {
                ((AnimationCallbacks)this.owner).onStart();
                return;
            }
            case 2: {
                ((AnimatorTracker)this.owner).runningAnimators.add(animator);
                return;
            }
        }
    }
}
