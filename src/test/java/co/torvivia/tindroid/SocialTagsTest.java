/*
 * Creates two tags through the tag pages, puts one of judy's two friends into the first, and
 * checks the filtered contact lists for that tag and for 未分类, which must hold only the friend
 * without a tag. Merging the first tag into the second then moves its one member over, and the
 * first tag must vanish from the list.
 */
package co.torvivia.tindroid;

import static co.torvivia.tindroid.Driver.*;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tags made, opened, filled, listed with and without a tag, and merged. */
@RunWith(RobolectricTestRunner.class)
public class SocialTagsTest {
    @Test
    public void tagsAreMadeFilledListedAndMerged() throws Exception {
        befriend("judy", "ivan");
        befriend("judy", "kate");
        ChatsActivity home = signIn("judy", "judy-pass", "通讯录");
        tap(home, "contacts", "标签");
        tap(home, "tags", "新建标签");
        enter("同事");
        tap(home, "tags", "新建标签");
        enter("朋友");
        tap(home, "tags", "同事");
        tap(home, "tag", "批量管理成员");
        tap(home, "members", "○ Ivan");
        tap(home, "members", "保存");
        // The tag page's summary reads the tag name and its member count, here one friend.
        waitFor(() -> shows(home, "tag", "同事\n1位朋友"));
        tap(home, "tag", "查看成员");
        waitFor(() -> shows(home, "filtered", "Ivan") && !shows(home, "filtered", "Kate"));
        back(home, 2);
        tap(home, "tags", "未分类");
        waitFor(() -> shows(home, "filtered", "Kate") && !shows(home, "filtered", "Ivan"));
        back(home, 1);
        tap(home, "tags", "同事");
        tap(home, "tag", "合并到其他标签");
        tap(home, "merge", "朋友");
        // After the merge confirmation 朋友 must count the moved member.
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> shows(home, "tags", "朋友\n1位朋友"));
        assertFalse(shows(home, "tags", "同事"));
    }
}
