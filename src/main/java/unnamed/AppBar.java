/*
 * Sets the title, the up button and the visibility of one Toolbar.
 */
package unnamed;

import android.content.res.TypedArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * The host activity's app bar: the toolbar at the top of its layout, with the title and the
 * up (back) button the screens set.
 */
public final class AppBar {
    public final Toolbar toolbar;

    public AppBar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void setTitle(CharSequence title) {
        toolbar.setTitle(title);
    }

    public void setTitle(int resId) {
        toolbar.setTitle(resId);
    }

    /** Shows the theme's up arrow as the navigation button; its taps go to the toolbar's navigation listener. */
    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        // Disabling clears the icon, which removes the navigation button.
        if (!enabled) {
            toolbar.setNavigationIcon(null);
            return;
        }
        // The arrow comes from the homeAsUpIndicator of the toolbar context's theme, so it matches
        // the toolbar's theme.
        TypedArray attributes = toolbar.getContext().obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
        toolbar.setNavigationIcon(attributes.getDrawable(0));
        // The TypedArray is recycled only after the drawable has been read from it.
        attributes.recycle();
    }

    public void show() {
        toolbar.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // GONE gives up the toolbar's space in the layout instead of merely hiding it.
        toolbar.setVisibility(View.GONE);
    }
}
