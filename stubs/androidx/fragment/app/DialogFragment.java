// Stand-in for androidx's DialogFragment: the dialog it shows, whether that dialog was made, and its dismissal.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

public class DialogFragment implements DialogInterface.OnDismissListener {
    public Dialog mDialog;
    /** Whether the dialog has been created. */
    public boolean x1;
    public boolean dismissed;

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissed = true;
    }
}
