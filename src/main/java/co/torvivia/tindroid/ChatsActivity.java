package co.torvivia.tindroid;

import android.os.Bundle;

import chat.nihaoya.app.R;

import unnamed.BaseFragment;
import unnamed.FragmentManager;
import unnamed.FragmentTransaction;
import unnamed.HostActivity;

/**
 * The home screen after sign-in. Its tabs put the social pages (contacts, discover, me) into the
 * content area, each made once and found again by its "social:" tag, as MessageActionHandler
 * switches them; the contacts page shows first.
 */
public final class ChatsActivity extends HostActivity {
    private static final String[] TABS = {"messages", "contacts", "discover", "me"};

    /** The tab shown last: 1 contacts, 2 discover, 3 me. */
    public static int tabIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) showFragment(TABS[tabIndex], null);
    }

    @Override
    public void showFragment(String tag, Bundle args) {
        if ("account_info".equals(tag)) {
            // The security page goes over the settings page; back returns to it.
            new FragmentTransaction(fragmentManager).replace(R.id.contentFragment, new AccSecurityFragment(), tag)
                    .addToBackStack(tag).commit();
            return;
        }
        int tab = java.util.Arrays.asList(TABS).indexOf(tag);
        if (tab < 1 || fragmentManager.isStateSaved()) return;
        BaseFragment fragment = fragmentManager.findFragmentByTag("social:" + tag);
        new FragmentTransaction(fragmentManager)
                .replace(R.id.contentFragment, fragment != null ? fragment : SocialFragment.newInstance(tag, ""), "social:" + tag)
                .commit();
        tabIndex = tab;
        onTabSwitched();
    }

    public FragmentManager fragmentStack() {
        return getSupportFragmentManager();
    }

    /** The shown page changed: the menu is rebuilt for it. */
    public void onTabSwitched() {
        rebuildMenu();
    }
}
