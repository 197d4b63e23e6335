package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;

import java.util.ArrayList;

/**
 * The window insets a view last got, and the listeners told when they change; the view is the one
 * the insets are read from.
 */
public final class InsetsHolder {
    public final View view;
    public final ArrayList listeners = new ArrayList();
    public Insets insets;
    public Insets insetsIgnoringVisibility;

    public InsetsHolder(View view) {
        this.view = view;
    }
}
