package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import unnamed.ItemSelectedListener;
import unnamed.TabMenu;

/**
 * Stand-in for material's BottomNavigationView: a row of tabs made from a menu resource. A tap
 * hands the tab to the menu's callback, which switches the screen; the tab is then shown checked.
 */
public class BottomNavigationView extends LinearLayout {
    /** The host's item-selected listener, which the menu's callback reads. */
    public ItemSelectedListener e;
    public final TabMenu menu;

    public BottomNavigationView(Context context) {
        super(context);
        menu = new TabMenu(new PopupMenu(context, this).getMenu(), this::showChecked);
    }

    public void inflateMenu(int menuRes) {
        new MenuInflater(getContext()).inflate(menuRes, menu.menu);
        removeAllViews();
        for (int i = 0; i < menu.menu.size(); i++) {
            MenuItem item = menu.menu.getItem(i);
            // Tabs show only the title, without the item's icon, and any number of items is laid
            // out; Material's view shows icons and throws past five items.
            TextView tab = new TextView(getContext());
            tab.setText(item.getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> menu.select(item));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** Selects the tab as a tap would; the host selects its first one so. */
    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.menu.findItem(itemId);
        if (item != null) menu.select(item);
    }

    private void showChecked() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(menu.menu.getItem(i).isChecked());
    }
}
