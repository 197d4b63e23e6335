package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

/** Stand-in for AndroidX DialogFragment: the dialog it shows and whether it was dismissed. */
public class DialogFragment {
    public Dialog mDialog;
    /** Whether the dialog has been created. */
    public boolean x1;
    public boolean dismissed;

    public void onDismiss(DialogInterface dialog) {
        dismissed = true;
    }
}
