package unnamed;

import android.view.MenuItem;

/**
 * A task a cascading popup runs a moment after the pointer enters an item: kind 0 closes the menu
 * shown after the item's menu and opens the item's submenu.
 */
public final class HoverTask implements Runnable {
    public final ContactLinkStore owner;
    public final ShownMenu nextMenu;
    public final MenuEntry entry;
    public final MenuModel menu;
    public final int kind;

    public HoverTask(ContactLinkStore owner, ShownMenu nextMenu, MenuEntry entry, MenuModel menu, int kind) {
        this.owner = owner;
        this.nextMenu = nextMenu;
        this.entry = entry;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (nextMenu != null) {
            nextMenu.menu.menu.close();
        }
        // Flag 4 performs the item without closing the menus, so its submenu opens beside them.
        if (entry instanceof MenuItem && ((MenuItem) entry).isEnabled() && ((MenuItem) entry).hasSubMenu()) {
            menu.performItemAction((MenuItem) entry, null, 4);
        }
    }
}
