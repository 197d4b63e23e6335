/*
 * A static helper that passes the value straight to View.setVisibility; a null view throws
 * NullPointerException.
 */
package unnamed;

import android.view.View;

/** View helpers. */
public final class ViewUtils {
    /** Sets the view's visibility (View.VISIBLE, INVISIBLE or GONE). */
    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }
}
