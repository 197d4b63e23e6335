/*
 * When the popup is dismissed, removes the given layout listener from the owner's anchor view, so
 * that listener gets no more global layout callbacks.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class DismissListener implements PopupWindow.OnDismissListener {
    public final LayoutListener layoutListener;
    public final AnchoredPopup owner;

    public DismissListener(AnchoredPopup owner, LayoutListener layoutListener) {
        this.owner = owner;
        this.layoutListener = layoutListener;
    }

    @Override
    public final void onDismiss() {
        ViewTreeObserver observer = this.owner.anchorView.getViewTreeObserver();
        // getViewTreeObserver is checked for null before the listener is removed.
        if (observer != null) {
            observer.removeGlobalOnLayoutListener(this.layoutListener);
        }
    }
}
