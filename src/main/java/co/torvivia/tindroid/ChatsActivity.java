/*
 * Hosts the signed-in tabs. onCreate builds the tab bar in code, wires its menu to
 * MessageActionHandler and adds the bar to the same parent as the content area. The handler then
 * fills the content area. showFragment handles only the security page, which is pushed onto the
 * back stack.
 */
package co.torvivia.tindroid;

import android.os.Bundle;
import android.view.ViewGroup;

import chat.nihaoya.app.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import unnamed.ActivityListener;
import unnamed.FragmentTransaction;
import unnamed.HostActivity;
import unnamed.MessageActionHandler;

/**
 * The home screen after sign-in: its content area over the tab bar (消息 / 通讯录 / 发现 / 我). A tap
 * on a tab goes to MessageActionHandler.onTabSelected, which shows the chats page or a social page
 * (contacts, discover, me) in the content area, each made once and found again by its tag.
 */
public final class ChatsActivity extends HostActivity {
    /** Read by the tab handler; the home screen opens on its first tab, 0 (messages). */
    public static int tabIndex;

    public BottomNavigationView tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabs = new BottomNavigationView(this);
        tabs.e = new ActivityListener(this);
        tabs.menu.callback = new MessageActionHandler(tabs, 0);
        // The menu is inflated after the callback is set, so the handler is in place before any
        // item exists.
        tabs.inflateMenu(R.menu.menu_chats_tabs);
        ((ViewGroup) findViewById(R.id.contentFragment).getParent()).addView(tabs,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only on a fresh start; after recreation, the restored state already holds the selected
        // tab and its page.
        if (savedInstanceState == null) tabs.setSelectedItemId(R.id.tab_messages);
    }

    /** The home screen's pages are reached through its tabs, not by name; "account_info" is the security page. */
    @Override
    public void showFragment(String tag, Bundle args) {
        // No page change is committed once the activity's state is saved. Every tag other than
        // account_info is ignored.
        if ("account_info".equals(tag) && !fragmentManager.isStateSaved()) {
            // The security page goes over the settings page; back returns to it.
            new FragmentTransaction(fragmentManager).replace(R.id.contentFragment, new AccSecurityFragment(), tag)
                    .addToBackStack(tag).commit();
        }
    }

    /** The shown page changed: the menu is rebuilt for it. */
    public void onTabSwitched() {
        rebuildMenu();
    }
}
