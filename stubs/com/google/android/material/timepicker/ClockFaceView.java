// Stand-in for Material's ClockFaceView: a view whose face is laid out again on request.
package com.google.android.material.timepicker;

import android.content.Context;
import android.view.View;

public class ClockFaceView extends View {
    public ClockFaceView(Context context) {
        super(context);
    }

    /** Lays out the face's numbers again. */
    public void r() {
        requestLayout();
    }
}
