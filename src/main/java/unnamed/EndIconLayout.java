/*
 * Keeps the icon button, fixed at construction, beside its long-click listener, which stays null
 * until it is set.
 */
package unnamed;

import android.view.View;

import com.google.android.material.internal.CheckableImageButton;

/** The end part of a text-input layout: its icon button and that icon's long-click listener. */
public final class EndIconLayout {
    public final CheckableImageButton endIconView;
    public View.OnLongClickListener endIconLongClickListener;

    public EndIconLayout(CheckableImageButton endIconView) {
        this.endIconView = endIconView;
    }
}
