// Stand-in for Material's time picker dialog: its selector (G1), the listeners of its OK button
// (y1) and its dismissal (w0).
package com.google.android.material.timepicker;

import android.app.Dialog;
import android.view.View;

import java.util.LinkedHashSet;

import unnamed.BaseTimeSelector;

public class MaterialTimePicker {
    public BaseTimeSelector G1;
    public final LinkedHashSet<View.OnClickListener> y1 = new LinkedHashSet<>();
    public Dialog dialog;

    /** Dismisses the picker's dialog, if it is shown. */
    public void w0(boolean allowStateLoss, boolean fromOnDismissed) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
