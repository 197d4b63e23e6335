/*
 * Signs in and checks, through the tab bar's menu items, that the tapped tab is the checked one.
 * Pages opened from the 我 and 发现 tabs come on top, and going back to 我 shows the page object that
 * tab first made.
 */
package co.torvivia.tindroid;

import static co.torvivia.tindroid.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;

import chat.nihaoya.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BaseFragment;

/** The home screen's tab bar switches its pages and shows the tab tapped checked. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    @Test
    public void tabsSwitchPages() throws Exception {
        ChatsActivity home = signIn("oscar", "oscar-pass", "消息");
        MenuItem messages = home.tabs.menu.menu.findItem(R.id.tab_messages), me = home.tabs.menu.menu.findItem(R.id.tab_me);
        assertTrue(top(home) instanceof ChatsFragment);
        assertTrue(messages.isChecked());
        tab(home, "我");
        assertTrue(me.isChecked() && !messages.isChecked());
        BaseFragment mePage = top(home);
        click(home, "我的二维码");
        SocialCodeFragment card = (SocialCodeFragment) top(home);
        // The card's image is set once it loads; waiting for it lets that load finish before the
        // tab changes.
        waitFor(() -> card.cardImage != null);
        tab(home, "发现");
        click(home, "扫一扫");
        // The page opened by 扫一扫 is a SocialCodeFragment on route "scan".
        assertEquals("scan", ((SocialCodeFragment) top(home)).route);
        // The me page was made once: it shows again, the card above it gone.
        tab(home, "我");
        assertEquals(mePage, top(home));
        // Lets the social client's remaining work finish within this test.
        settle();
    }
}
