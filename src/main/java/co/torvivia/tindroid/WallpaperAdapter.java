/*
 * Holds wallpaper names in a growable list and one selected position, with -1 meaning none. Every
 * change redraws all rows with notifyDataSetChanged.
 */
package co.torvivia.tindroid;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The rows of the wallpaper picker, each a wallpaper's name; one row is the selected one. */
public final class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<String> names = new ArrayList<>();
    public int selection = -1;

    public void setSelection(int position) {
        selection = position;
        notifyDataSetChanged();
    }

    /** Names the wallpaper at position, adding rows up to it where the list is shorter. */
    public void updateItem(int position, String name) {
        // Pads with empty names: updating position 3 in a list of one adds blanks at 1, 2 and 3,
        // then names 3.
        while (names.size() <= position) {
            names.add("");
        }
        names.set(position, name);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(names.get(position));
        // Only the row at selection is marked; -1 marks none.
        view.setSelected(position == selection);
    }
}
