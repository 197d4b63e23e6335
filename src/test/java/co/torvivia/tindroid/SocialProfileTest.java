/*
 * Drives the app's social pages by tapping labelled entries through Driver's helpers, then checks
 * the result on screen, in a started intent or in the server's JSON answers. Each test first sets
 * up accounts and server data with befriend, session and call, then signs in and walks the pages
 * in a fixed order, because each tap acts on whatever page the step before it left open.
 */
package co.torvivia.tindroid;

import static co.torvivia.tindroid.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A friend's profile page, the contact's note and tags, the blacklist. */
@RunWith(RobolectricTestRunner.class)
public class SocialProfileTest {
    @Test
    public void profileActions() throws Exception {
        befriend("frank", "grace");
        String grace = session("grace").A;
        ChatsActivity home = signIn("frank", "frank-pass", "通讯录");
        tap(home, "contacts", "Grace");
        tap(home, "profile", "个人封面");
        // 个人封面 must open SocialCoverFragment; back(home, 1) returns to the profile before the next
        // tap.
        waitFor(() -> top(home) instanceof SocialCoverFragment);
        back(home, 1);
        tap(home, "profile", "发消息");
        // Robolectric records a started activity's intent instead of launching it, so the intent
        // is read back and must name MessageActivity with grace's A as its TOPIC extra.
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(grace, chat.getStringExtra("co.torvivia.tindroid.TOPIC"));

        tap(home, "profile", "删除朋友");
        // Confirming the dialog removes the friend; the contacts page must then show its empty
        // text.
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> shows(home, "contacts", "还没有朋友"));
        tap(home, "contacts", "添加朋友");
        tap(home, "lookup", "输入你好呀号");
        enter("grace");
        tap(home, "profile", "添加到通讯录");
        enter("再加一次");
        // Either text ends the wait: the requests page may show its empty text or the note sent
        // with the request.
        waitFor(() -> shows(home, "requests", "暂无验证申请") || shows(home, "requests", "再加一次"));
        back(home, 1);
        // Back on the profile the button now reads 等待对方验证 and opens the pending request, which
        // must offer 撤回申请.
        tap(home, "profile", "等待对方验证");
        waitFor(() -> shows(home, "request", "撤回申请"));
        back(home, 1);
        tap(home, "profile", "加入黑名单");
        press(DialogInterface.BUTTON_POSITIVE);
        // Blocking leaves the profile for the lookup page, and the server's relationship with
        // grace must then report blocked.
        waitFor(() -> page(home).route.equals("lookup"));
        assertTrue(call("GET", "relationships/" + grace, null).getBoolean("blocked"));
    }

    @Test
    public void noteAndTags() throws Exception {
        befriend("heidi", "ivan");
        session("heidi");
        // The tag is made over the API under heidi's session, so the note page already lists it as
        // ○ 家人 for the tap below.
        call("POST", "tags", new JSONObject().put("name", "家人"));
        ChatsActivity home = signIn("heidi", "heidi-pass", "通讯录");
        tap(home, "contacts", "Ivan");
        tap(home, "profile", "设置备注和标签");
        tap(home, "note", "备注");
        enter("小伊");
        tap(home, "note", "描述");
        enter("大学同学");
        tap(home, "note", "○ 家人");
        tap(home, "note", "保存");
        waitFor(() -> shows(home, "profile", "小伊"));
        // The saved profile is read by the id the open page routes to; the expected 1 counts the
        // single tag chosen.
        JSONObject ivan = call("GET", "profiles/" + page(home).routeObject, null);
        assertEquals(List.of("小伊", "大学同学", 1), List.of(ivan.getString("note"), ivan.getString("description"),
                ivan.getJSONArray("tag_ids").length()));
    }

    @Test
    public void blacklistAndUnblock() throws Exception {
        String leon = session("leon").A;
        call("GET", "me/profile", null);
        session("kate");
        // kate blocks leon over the API before signing in, so the blacklist opens with Leon on it;
        // unblocking must empty it and clear the server's blocked flag.
        call("PUT", "blocks/" + leon, new JSONObject());
        ChatsActivity home = signIn("kate", "kate-pass", "我");
        tap(home, "me", "设置");
        tap(home, "settings", "隐私");
        tap(home, "privacy", "黑名单");
        tap(home, "blocks", "Leon");
        tap(home, "block", "移出黑名单");
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> shows(home, "blocks", "黑名单为空"));
        assertTrue(!call("GET", "relationships/" + leon, null).getBoolean("blocked"));
    }
}
