/*
 * Drops every pending adapter update from the view's update queue, resets updateTypes to zero and
 * requests a layout so the children are laid out again.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Applies a RecyclerView's queued adapter changes: they are consumed and its children laid out anew. */
public final class ChildUpdateRunnable implements Runnable {
    public final RecyclerView recyclerView;

    public ChildUpdateRunnable(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        UpdateQueue queue = recyclerView.e;
        queue.pendingUpdates.clear();
        queue.updateTypes = 0;
        recyclerView.requestLayout();
    }
}
