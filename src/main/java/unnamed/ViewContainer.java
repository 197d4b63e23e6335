/*
 * An abstract lookup of views by id, plus a check for whether a view exists yet.
 */
package unnamed;

import android.view.View;

/** Where a fragment's views are found. */
public abstract class ViewContainer {
    public abstract View findViewById(int id);

    /** Whether there is a view to search yet. */
    public abstract boolean hasView();
}
