/*
 * Sends the user from a dialog button to this app's page in the system settings, using the
 * fragment's context for the package name.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import co.torvivia.tindroid.SocialCodeFragment;

/** "去设置" of the camera-permission dialog (kind 0): opens this app's system settings page. */
public final class SocialCodeClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final SocialCodeFragment fragment;

    public SocialCodeClickListener(SocialCodeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A package URI carrying the app's own package name makes
        // ACTION_APPLICATION_DETAILS_SETTINGS open this app's page; requireContext throws if the
        // fragment is not attached.
        fragment.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.requireContext().getPackageName(), null)));
    }
}
