/*
 * A global layout listener that keeps an AnchoredPopup tied to its anchor view after each layout
 * pass.
 */
package unnamed;

import android.view.ViewTreeObserver;

/**
 * Keeps an anchored popup with its anchor on each layout: it moves with the anchor, and closes
 * once the anchor is no longer shown.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AnchoredPopup owner;

    public LayoutListener(AnchoredPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // Dismisses the popup when the anchor is detached or hidden, whatever state the popup
        // itself is in.
        if (!owner.anchorView.isAttachedToWindow() || !owner.anchorView.isShown()) {
            owner.popup.dismiss();
        } else if (owner.popup.isShowing()) {
            // Only a popup that is still showing gets moved. Passing -1 for width and height keeps
            // the popup's current size, as PopupWindow.update defines.
            owner.popup.update(owner.anchorView, -1, -1);
        }
    }
}
