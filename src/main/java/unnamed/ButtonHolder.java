/*
 * Immutable holder of the checkable image button that a text field shows as its icon.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

/** Holds a text field's icon button. */
public final class ButtonHolder {
    public final CheckableImageButton iconButton;

    public ButtonHolder(CheckableImageButton iconButton) {
        this.iconButton = iconButton;
    }
}
