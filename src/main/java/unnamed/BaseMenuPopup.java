/*
 * Abstract base for popup menus that pairs abstract setters with shared behaviour. Subclasses
 * supply anchor, gravity, offsets, icon display, modality, dismiss listener and menu presenter.
 * The base gives fixed presenter callbacks, a helper that sizes the popup to its widest item, and
 * a click handler that hands the tapped item to the menu model behind the list adapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class BaseMenuPopup implements ShowablePopup, MenuPresenterCallbacks, AdapterView.OnItemClickListener {
    public Rect popupBounds;

    public abstract void setAnchorView(View anchor);

    public abstract void setForceShowIcon(boolean forceShow);

    public abstract void setDropDownGravity(int gravity);

    public abstract void setHorizontalOffset(int offset);

    public abstract void setVerticalOffset(int offset);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    public abstract void setMenuPresenter(MenuModel presenter);

    public abstract void setModal(boolean modal);

    /**
     * Always returns false, so this popup never expands a submenu itself.
     */
    @Override
    public final boolean expandItem(MenuEntry subMenu) {
        return false ;
    }

    public static int measureContentWidth(ListAdapter adapter, Context context,
                                             int measuredWidth) {
        // Returns the widest item view, capped at measuredWidth; item views are reused per view type.
        int width = 0;
        View itemView = null;
        int itemType = 0;
        // Both specs are UNSPECIFIED, so each item view reports its natural size and no parent
        // limit applies.
        final int widthSpec =
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightSpec =
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int count = adapter.getCount();
        FrameLayout itemContainer = null;
        for (int i = 0; i < count; i++) {
            final int positionType = adapter.getItemViewType(i);
            // A recycled view is passed back to getView only for items of the same view type. A
            // type change clears it so the adapter builds a fresh view. The first item of type 0
            // also starts from null.
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }
            // One FrameLayout is created lazily on the first item and reused as the parent for
            // every item. With an empty adapter none is created and the method returns 0.
            if (itemContainer == null) {
                itemContainer = new FrameLayout(context);
            }
            itemView = adapter.getView(i, itemView, itemContainer);
            itemView.measure(widthSpec, heightSpec);
            final int itemWidth = itemView.getMeasuredWidth();
            // Example: item widths 80 then 120 with measuredWidth 100 give 80, then return 100 at
            // the second item without measuring the rest.
            if (itemWidth >= measuredWidth) {
                return measuredWidth;
            } else if (itemWidth > width) {
                width = itemWidth;
            }
        }
        return width;
    }

    /**
     * Left empty: nothing needs setting up when a menu is attached.
     */
    @Override
    public final void initForMenu(Context context, MenuModel oldMenu) {

    }

    @Override
    public final boolean collapseItem(MenuEntry subMenu) {
        return false;
    }

    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapter, View dropDownListItemView,
            int position, long dropDownListItemId) {
        PopupMenuAdapter menuAdapter;
        // The adapter, or the one wrapped by a HeaderViewListAdapter, must be a PopupMenuAdapter
        // or the cast throws. The item is read from the outer adapter with the raw position,
        // because header rows are counted in that position.
        ListAdapter listAdapter = (ListAdapter) adapter.getAdapter();
        if (listAdapter instanceof HeaderViewListAdapter) {
            menuAdapter = (PopupMenuAdapter) ((HeaderViewListAdapter)
                listAdapter).getWrappedAdapter();
        } else {
            menuAdapter = (PopupMenuAdapter) listAdapter;
        }
        final MenuItem itemData =
            (MenuItem) listAdapter.getItem(position);
        final MenuModel adapterMenu = menuAdapter.menu;
        // Cascading popups pass flag 4, others 0
        int flags = !(this instanceof CascadingPopup) ? 0 : 4;
        adapterMenu.performItemAction(itemData, this, flags);
    }
}
