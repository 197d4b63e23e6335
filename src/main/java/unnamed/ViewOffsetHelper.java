/*
 * Pairs a view with mutable layout, offset and temporary offset positions, storing them with no
 * methods beyond the constructor.
 */
package unnamed;

import android.view.View;

public final class ViewOffsetHelper {
    public final View view;
    public int layoutTop;
    public int layoutLeft;
    public int offsetTop;
    public int offsetLeft;
    public int tempTopOffset;
    public int tempLeftOffset;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }
}
