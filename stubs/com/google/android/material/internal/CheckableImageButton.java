package com.google.android.material.internal;

import android.content.Context;
import android.widget.ImageButton;

/** Stand-in for Material's CheckableImageButton: an image button. */
public class CheckableImageButton extends ImageButton {
    public CheckableImageButton(Context context) {
        super(context);
    }
}
