// Stand-in for androidx's LinearLayoutManager (its AAR needs its own resources): rows in one column, as the
// stand-in RecyclerView lays them out.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Context ignored; androidx sets vertical orientation here.
     */
    public LinearLayoutManager(Context context) {
    }

    /** The position of the first row on screen. */
    public int a1() {
        return recyclerView == null ? -1 : recyclerView.getFirstVisiblePosition();
    }
}
