// Stand-in for Material's MaterialButton (its AAR needs resources Debian's aapt can't link): a Button on a
// rounded, tintable, outlined shape.
package com.google.android.material.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialButton extends Button {
    /** The checkable state set. */
    public static final int[] a1 = {android.R.attr.state_checkable};
    public final GradientDrawable shape = new GradientDrawable();
    public int strokeWidth;
    public ColorStateList strokeColor;

    public MaterialButton(Context context) {
        this(context, null);
    }

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(shape);
    }

    public void setCornerRadius(int radius) {
        shape.setCornerRadius(radius);
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        shape.setStroke(strokeWidth, strokeColor);
    }

    public void setStrokeColor(ColorStateList color) {
        strokeColor = color;
        shape.setStroke(strokeWidth, strokeColor);
    }

    /** Sizes the start icon, if the button has one. */
    public void setIconSize(int size) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // With no start icon the size is dropped, not kept for a later icon, and a negative size
        // is not rejected; Material's button throws IllegalArgumentException.
        if (drawables[0] == null) return;
        drawables[0].setBounds(0, 0, size, size);
        setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
