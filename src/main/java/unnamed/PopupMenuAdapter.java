/*
 * Adapts a menu for a list: counts, items and ids come straight from the wrapped menu, and each
 * row is a TextView showing the item's title.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** Lists the items of a menu, one text row each, for a popup. */
public final class PopupMenuAdapter extends BaseAdapter {
    public final MenuModel menu;

    public PopupMenuAdapter(MenuModel menu) {
        this.menu = menu;
    }

    @Override
    public int getCount() {
        return menu.menu.size();
    }

    @Override
    public Object getItem(int position) {
        return menu.menu.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return menu.menu.getItem(position).getItemId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, so convertView must be a TextView that this adapter
        // made.
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(parent.getContext());
            // A new row gets AbsListView layout params: full width, and the height of its text.
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        row.setText(menu.menu.getItem(position).getTitle());
        return row;
    }
}
