package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A list adapter over grouped items: items in display order, and itemIndex from a key to its
 * position. Subclasses make and fill the rows.
 */
public abstract class GroupedListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public ArrayList items = new ArrayList();
    public HashMap itemIndex = new HashMap();

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Shows the current items. */
    public void refresh() {
        notifyDataSetChanged();
    }
}
