package co.torvivia.tindroid;

import android.app.Activity;

/** The call screen, opened for an incoming call (action tindroidx.intent.action.call.INCOMING). */
public final class CallActivity extends Activity {
}
