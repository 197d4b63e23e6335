/*
 * Holds one view, and show() makes it visible through ViewUtils.setVisibility.
 */
package unnamed;

import android.view.View;

public final class ViewVisibilityAction implements ViewAction {
    public final View view;

    public ViewVisibilityAction(View view) {
        this.view = view;
    }

    public final void show() {
        ViewUtils.setVisibility(view, View.VISIBLE);
    }
}
