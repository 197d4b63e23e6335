/*
 * An abstract RecyclerView adapter that holds the list view, its refresh wrapper, a cursor and an
 * optional selection map. Selection is toggled one position at a time, and the whole list is
 * notified on each change. updateSelectionMode clears the map once no position is still marked.
 */
package unnamed;

import android.database.Cursor;
import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Shows the rows of a message cursor in a list, with a pull-to-refresh wrapper; while
 * selectedItems is set the list is in selection mode.
 */
public abstract class ListPresenter extends RecyclerView.Adapter {
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refresher;
    public Cursor cursor;
    public SparseBooleanArray selectedItems;

    public ListPresenter(RecyclerView recyclerView, SwipeRefreshLayout refresher) {
        this.recyclerView = recyclerView;
        this.refresher = refresher;
    }

    /** The position of the row with that seq, or -1 if the cursor has none. */
    public static int findInCursor(Cursor cursor, int seq) {
        // A null cursor and a cursor without a seq column both give -1.
        if (cursor == null) return -1;
        int column = cursor.getColumnIndex("seq");
        // moveToPosition returns false past the last row, which ends the loop. On a match, the
        // cursor is left on the matched row.
        for (int i = 0; column >= 0 && cursor.moveToPosition(i); i++) {
            if (cursor.getInt(column) == seq) return i;
        }
        return -1;
    }

    /** Redraws the row at position. */
    public void refreshItem(int position) {
        // The whole data set is notified, not just the one position, so every visible row is bound
        // again.
        notifyDataSetChanged();
    }

    public void toggleSelectionAt(int position) {
        // selectedItems must be non-null here. A position never set reads as false, so the first
        // toggle marks it.
        selectedItems.put(position, !selectedItems.get(position));
        refreshItem(position);
    }

    /** Leaves selection mode once no row is selected. */
    public void updateSelectionMode() {
        // Positions toggled off stay in the map as false, so the loop checks the values rather
        // than the size.
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.valueAt(i)) return;
        }
        // A null map is what marks the list as out of selection mode.
        selectedItems = null;
        notifyDataSetChanged();
    }
}
