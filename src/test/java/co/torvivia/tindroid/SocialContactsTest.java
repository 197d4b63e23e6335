/*
 * Builds a user with 101 accepted friends through direct service calls, then checks the contacts
 * page. It checks the total, the order of the "#", "P" and "Z" groups, and that typing in the
 * search box narrows the list to one friend row.
 */
package co.torvivia.tindroid;

import static co.torvivia.tindroid.Driver.*;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Contacts, their search and A–Z groups, over more than one page. */
@RunWith(RobolectricTestRunner.class)
public class SocialContactsTest {
    @Test
    public void contactsArePagedGroupedAndSearched() throws Exception {
        // carol gets 101 friends: pal000 张伟, pal001 9号 and pal002..pal100 "Pal nnn".
        String carol = session("carol").A;
        call("GET", "me/profile", null);
        List<String> ids = new ArrayList<>();
        // i runs from 0 through 100 inclusive, giving 101 pals. Each sends carol a request under
        // its own session, and the request ids are kept for carol to accept.
        for (int i = 0; i <= 100; i++) {
            session(String.format("pal%03d", i));
            ids.add(call("POST", "friend-requests", new JSONObject().put("target_uid", carol).put("message", "")).getString("id"));
        }
        session("carol");
        // Each accept is sent under carol's session, with version 1.
        for (String id : ids) call("POST", "friend-requests/" + id + "/accept", new JSONObject().put("version", 1));

        ChatsActivity home = signIn("carol", "carol-pass", "通讯录");
        waitFor(() -> shows(home, "contacts", "共 101 位朋友"));
        List<String> rows = rows(page(home));
        // "#" first, then the A–Z groups; 张伟 goes under Z by its pinyin.
        int hash = rows.indexOf("#"), p = rows.indexOf("P"), z = rows.indexOf("Z");
        assertEquals("9号\n你好呀号 pal001", rows.get(hash + 1));
        assertEquals("张伟\n你好呀号 pal000", rows.get(z + 1));
        // Both orderings are compared in one assertion, so a failure shows which pair of groups is
        // out of place.
        assertEquals(List.of(true, true), List.of(hash < p, p < z));

        ((EditText) find(page(home).listContainer, EditText.class::isInstance)).setText("张");
        // Only 张伟 matches the search text "张", so the total drops to one.
        waitFor(() -> shows(home, "contacts", "共 1 位朋友"));
        // Friend rows are told apart from group headers by the "\n你好呀号 " line they carry.
        assertEquals(1, rows(page(home)).stream().filter(r -> r.contains("\n你好呀号 ")).count());
    }
}
