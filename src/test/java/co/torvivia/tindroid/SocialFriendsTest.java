/*
 * Runs two friend-request flows through the UI. In the first, alice finds bob by his public id and
 * bob accepts with a note that then names her in his contacts. In the second, erin rejects dave's
 * request, and dave withdraws a second request and hides it from his own list. Setup that needs no
 * UI, such as sending a request, goes straight to the service through call.
 */
package co.torvivia.tindroid;

import static co.torvivia.tindroid.Driver.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A friend found by public id, friend requests accepted with a note, rejected, withdrawn and hidden. */
@RunWith(RobolectricTestRunner.class)
public class SocialFriendsTest {
    @Test
    public void aliceFindsBobByPublicIdAndBobAcceptsWithNote() throws Exception {
        ChatsActivity bob = signIn("bob", "secret67890", "我");
        waitFor(() -> shows(bob, "me", "你好呀号 "));
        // The first "me" row ends with "你好呀号 " followed by the id. (?s) lets ".*" cross the
        // newline, so only the id is left.
        String bobId = rows(page(bob)).get(0).replaceAll("(?s).*你好呀号 ", "");

        ChatsActivity alice = signIn("alice", "secret12345", "通讯录");
        tap(alice, "contacts", "添加朋友");
        tap(alice, "lookup", "输入你好呀号");
        enter(bobId);
        tap(alice, "profile", "添加到通讯录");
        enter("我是爱丽丝");
        // After the note is entered the app moves to the requests route by itself. The test waits
        // for loading to stop before switching to the sent tab.
        waitFor(() -> page(alice).route.equals("requests") && !page(alice).busy);
        click(alice, "发出的");
        waitFor(() -> shows(alice, "requests", "等待验证"));

        ChatsActivity bob2 = signIn("bob", "secret67890", "通讯录");
        tap(bob2, "contacts", "新的朋友");
        tap(bob2, "requests", "我是爱丽丝");
        tap(bob2, "request", "同意并设置备注");
        enter("Ally");
        waitFor(() -> shows(bob2, "request", "已添加"));
        // Two steps back leave the request page and the request list, returning to contacts, where
        // the accepted friend shows under the note.
        back(bob2, 2);
        waitFor(() -> shows(bob2, "contacts", "Ally"));
    }

    @Test
    public void requestsAreRejectedWithdrawnAndHidden() throws Exception {
        String erin = session("erin").A;
        call("GET", "me/profile", null);
        session("dave");
        call("POST", "friend-requests", new JSONObject().put("target_uid", erin).put("message", "第一次"));
        ChatsActivity e = signIn("erin", "erin-pass", "通讯录");
        tap(e, "contacts", "新的朋友");
        tap(e, "requests", "第一次");
        tap(e, "request", "拒绝申请");
        waitFor(() -> shows(e, "request", "未通过"));

        ChatsActivity d = signIn("dave", "dave-pass", "通讯录");
        // dave's second request goes straight to the service, so erin now has one rejected and one
        // pending request from him.
        call("POST", "friend-requests", new JSONObject().put("target_uid", erin).put("message", "第二次"));
        tap(d, "contacts", "新的朋友");
        click(d, "发出的");
        tap(d, "requests", "第二次");
        tap(d, "request", "撤回申请");
        waitFor(() -> shows(d, "request", "已撤回"));
        tap(d, "request", "从本人列表忽略");
        // After hiding, dave's list keeps only the first, rejected request.
        waitFor(() -> shows(d, "requests", "第一次\n未通过") && !shows(d, "requests", "第二次"));
    }
}
