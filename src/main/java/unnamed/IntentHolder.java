/*
 * Pairs an Android Intent with a freshly created Target state object.
 */
package unnamed;

import android.content.Intent;

public final class IntentHolder {
    public final Target state = new Target();
    public final Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }
}
