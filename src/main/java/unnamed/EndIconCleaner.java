/*
 * Clears the end icon's long-click handling for variant 0. It nulls the layout's stored listener,
 * removes the listener from the icon button and passes null to the accessibility helper. Other
 * variants do nothing.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

final public class EndIconCleaner extends IconDelegateBase {
    /**
     * Only variant 0 has an effect in clearListeners.
     */
    public final int variant;

    public EndIconCleaner(EndIconLayout layout, int variant) {
        super(layout);
        this.variant = variant;
    }

    @Override
    public void clearListeners() {
        switch (variant) {
            case 0:
                EndIconLayout layout = this.endLayout;
                layout.endIconLongClickListener = null;
                CheckableImageButton iconButton = layout.endIconView;
                iconButton.setOnLongClickListener(null);
                AccessibilityUtil.applyLongClickListener(iconButton, null);
                return;
            default:
                return;
        }
    }
}
