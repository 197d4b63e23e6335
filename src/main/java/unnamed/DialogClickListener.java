/*
 * Answers the dialog's button by starting the system screen that shows this app's details, where a
 * denied permission can be granted by hand.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import co.torvivia.tindroid.RegistrationScanFragment;

/** "去系统设置" of the invite-code scanner's camera-permission dialog (kind 1): opens this app's system settings page. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final RegistrationScanFragment fragment;

    public DialogClickListener(int kind, RegistrationScanFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The package: URI names this app, so the settings page opens on it. requireContext throws
        // when the fragment is not attached, and the button pressed is not read.
        fragment.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.requireContext().getPackageName(), null)));
    }
}
