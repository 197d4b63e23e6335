/*
 * An immutable wrapper around a single View, set at construction.
 */
package unnamed;

import android.view.View;

/**
 * The view a SystemBarsController works for.
 */
public final class ViewInsetsHandle {
    public final View view;

    public ViewInsetsHandle(View view) {
        this.view = view;
    }
}
