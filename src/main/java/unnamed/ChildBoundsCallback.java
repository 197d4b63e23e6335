/*
 * Abstracts the layout so bounds checks read children by index, their margins, the start padding
 * and the scroll range.
 */
package unnamed;

import android.view.View;

/** What a bounds check needs of a list's layout: its children, their edges and its own. */
public interface ChildBoundsCallback {
    View getChildViewAt(int index);

    int getStartMargin(View view);

    int getEndMargin(View view);

    int getPaddingStart();

    int getScrollRange();
}
