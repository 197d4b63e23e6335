// Stand-in for Material's time picker input cell: a chip (c) shown in clock mode and a text
// field (a) shown in keyboard mode; i is set while the typed value is invalid.
package com.google.android.material.timepicker;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ChipTextInputComboView extends FrameLayout {
    public final EditText a;
    public final TextView c;
    public boolean i;

    public ChipTextInputComboView(Context context) {
        super(context);
        a = new EditText(context);
        c = new TextView(context);
        a.setVisibility(View.GONE);
        addView(c);
        addView(a);
    }
}
