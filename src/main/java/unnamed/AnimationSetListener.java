/*
 * Merges the start and end events of a group of view animations into a single start and a single
 * end for the group's listener.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * The listener a set of view animations gives each of them: the set's own listener (its login
 * slot) hears the first start and the last end, and the set can then run again.
 */
public final class AnimationSetListener implements ViewAnimationListener {
    public final RegistrationRecord set;
    public boolean started;
    public int ended;

    public AnimationSetListener(RegistrationRecord set) {
        this.set = set;
    }

    @Override
    public void onAnimationStart(View view) {
        // Only the first start is forwarded; started holds back the starts that follow.
        if (!started) {
            started = true;
            ((ViewAnimationListener) set.login).onAnimationStart(null);
        }
    }

    @Override
    public void onAnimationEnd(View view) {
        // The end is forwarded once the count of ends reaches the number of animations in
        // credentialId; three animations, for example, give one onAnimationEnd after the third
        // end.
        if (++ended == ((ArrayList) set.credentialId).size()) {
            ((ViewAnimationListener) set.login).onAnimationEnd(null);
            // Resetting the counters lets the same set run again.
            ended = 0;
            started = false;
            set.correctionAllowed = false;
        }
    }
}
