package unnamed;

import android.view.View;

public final class ViewVisibilityAction implements ViewAction {
    public final View view;

    public ViewVisibilityAction(View view) {
        this.view = view;
    }

    public final void show() {
        // 0 is the value of View.VISIBLE.
        ViewUtils.j(view, 0);
    }
}
