/*
 * Shows a popup below an anchor view and keeps a global-layout listener on the anchor for as long
 * as the popup is open.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup shown under an anchor view. While it shows, it follows the anchor's layout and closes
 * when the anchor leaves the screen.
 */
public final class AnchoredPopup {
    public final View anchorView;
    public final PopupWindow popup;

    public AnchoredPopup(View anchorView, PopupWindow popup) {
        this.anchorView = anchorView;
        this.popup = popup;
    }

    public void show() {
        LayoutListener layoutListener = new LayoutListener(this);
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The layout listener goes again when the popup closes, however it closes.
        popup.setOnDismissListener(new DismissListener(this, layoutListener));
        // The popup is shown last, after both listeners are in place.
        popup.showAsDropDown(anchorView);
    }
}
