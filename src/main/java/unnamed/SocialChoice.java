/*
 * Maps one dialog button to a fragment call: the kind fixes both the method that receives the
 * server's latest JSON and the flag passed with it.
 */
package unnamed;

import android.content.DialogInterface;

import co.torvivia.tindroid.SocialFragment;

import org.json.JSONObject;

/**
 * A button of the "latest from the server or my draft" dialogs: even kinds take the server copy,
 * odd kinds keep the draft on the server's version. 0–1 status, 2–3 note, 4–5 profile.
 */
public final class SocialChoice implements DialogInterface.OnClickListener {
    public final int kind;
    public final SocialFragment fragment;
    public final JSONObject latest;

    public SocialChoice(SocialFragment fragment, JSONObject latest, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.latest = latest;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
            case 1:
                // Only the odd kind passes true; for example, kind 0 calls applyStatus(latest,
                // false).
                fragment.applyStatus(latest, kind == 1);
                break;
            case 2:
            case 3:
                fragment.applyNote(latest, kind == 3);
                break;
            // The default branch catches 4, 5 and any other kind, so an unexpected kind is treated
            // as a profile choice; only 5 passes true.
            default:
                fragment.applyProfile(latest, kind == 5);
                break;
        }
    }
}
