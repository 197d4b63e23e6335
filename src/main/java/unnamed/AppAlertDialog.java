/*
 * An AlertDialog subclass whose message can be changed after the dialog is shown.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's alert dialog, as a DialogBuilder makes it.
 */
public class AppAlertDialog extends AlertDialog {
    public AppAlertDialog(Context context, int style) {
        super(context, style);
    }

    /** Replaces the message of the dialog while it is shown. */
    public void showMessage(CharSequence message) {
        // Goes straight to AlertDialog.setMessage, which also updates a dialog already on screen.
        setMessage(message);
    }
}
