/*
 * Pairs one activity with the account-topic work done for it; the reference is fixed at
 * construction.
 */
package unnamed;

import android.app.Activity;

/** Ties an activity to the account topic ('me') it shows. */
public final class ActivityBinding {
    public final Activity activity;

    public ActivityBinding(Activity activity) {
        this.activity = activity;
    }
}
