/*
 * Walks the "me" tab: publishing and ending a status, editing the nickname and public id, and
 * following settings and privacy to the empty block list. Each test signs in one user and moves
 * between pages by route name, waiting for each page's text.
 */
package co.torvivia.tindroid;

import static co.torvivia.tindroid.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My status, my profile and public id, and the me, settings, privacy and discover menus. */
@RunWith(RobolectricTestRunner.class)
public class SocialMeTest {
    @Test
    public void statusIsSetAndCleared() throws Exception {
        ChatsActivity home = signIn("mona", "mona-pass", "我");
        tap(home, "me", "个人状态");
        tap(home, "status", "状态类型");
        choose("忙碌");
        tap(home, "status", "状态说明");
        enter("开会");
        tap(home, "status", "发布状态");
        // Once the status is published, the "me" row shows its kind and note joined by " · ".
        waitFor(() -> shows(home, "me", "忙碌 · 开会"));
        tap(home, "me", "个人状态");
        tap(home, "status", "结束状态");
        // Ending a status asks for confirmation. The positive button accepts it, and the row goes
        // back to its prompt.
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> shows(home, "me", "分享此刻的状态"));
    }

    @Test
    public void profileAndPublicIdAreEdited() throws Exception {
        // leon's session is made and his profile read before nina signs in, so the id "leon" is
        // already taken when nina tries it.
        session("leon");
        call("GET", "me/profile", null);
        ChatsActivity home = signIn("nina", "nina-pass", "我");
        tap(home, "me", "Nina");
        tap(home, "edit_profile", "昵称");
        enter("妮娜");
        tap(home, "edit_profile", "保存资料");
        waitFor(() -> shows(home, "edit_profile", "当前资料未更改"));
        tap(home, "edit_profile", "你好呀号");
        tap(home, "public_id", "新你好呀号");
        enter("leon");
        tap(home, "public_id", "检查并保存");
        // A taken id is reported on the page and nothing is saved, so a second id can be tried
        // straight away.
        waitFor(() -> shows(home, "public_id", "已被占用"));
        tap(home, "public_id", "新你好呀号");
        enter("nina_new");
        tap(home, "public_id", "检查并保存");
        // A free id is not saved at once; a confirmation dialog comes first.
        waitFor(() -> dialog() != null && dialog().isShowing());
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> shows(home, "public_id", "当前你好呀号\nnina_new"));
        // The service must return the nickname saved through the page.
        assertEquals("妮娜", call("GET", "me/profile", null).getString("nickname"));
    }

    @Test
    public void menusLeadWhereTheySay() throws Exception {
        ChatsActivity home = signIn("oscar", "oscar-pass", "我");
        tap(home, "me", "设置");
        tap(home, "settings", "隐私");
        tap(home, "privacy", "黑名单");
        waitFor(() -> shows(home, "blocks", "黑名单为空"));
    }
}
