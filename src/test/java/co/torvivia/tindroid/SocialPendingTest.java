/*
 * Checks how the social client keeps writes consistent through failures. Tests stall the client's
 * executor with a task held on a latch so that a queued request can be dropped or raced. They then
 * mimic a process death by clearing the singleton, its handler messages and the in-flight set, or
 * they switch accounts, fill the queue or plant a bad token. Afterwards they read the service
 * directly through call and query PendingOperationStore to see what the app sent and what it kept.
 */
package co.torvivia.tindroid;

import static co.torvivia.tindroid.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PendingOperationStore;
import unnamed.SocialClient;

/**
 * Pending writes and the rules the writes rest on: a write whose answer was lost is confirmed through
 * operations/{id} (or resent when the service never saw it) once the app comes back; version
 * conflicts, an expired social session, a changed account and a full client queue.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialPendingTest {
    private static SocialClient client() {
        // publishAndDie resets SocialClient.instance, so the next call here gets a new client for
        // the application.
        return SocialClient.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Holds the client's one worker until the latch opens. */
    private static CountDownLatch holdWorker() {
        CountDownLatch latch = new CountDownLatch(1);
        // This task keeps the worker busy, so everything submitted after it waits in the
        // executor's queue, where the test can inspect or clear it.
        client().executor.execute(() -> {
            try {
                latch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        return latch;
    }

    /** Publishes "离开" on login's status page, and the app dies: the reply is lost, or the request never left. */
    private static void publishAndDie(String login, boolean sent) throws Exception {
        ChatsActivity home = signIn(login, login + "-pass", "我");
        tap(home, "me", "个人状态");
        tap(home, "status", "状态类型");
        choose("离开");
        CountDownLatch worker = holdWorker();
        // Counted before the publish, so the loop below can tell when the held task and, if sent,
        // the publish have finished.
        long done = client().executor.getCompletedTaskCount();
        tap(home, "status", "发布状态");
        // Clearing the queue drops the publish before the worker reaches it, so the service never
        // receives it.
        if (!sent) client().executor.getQueue().clear();
        worker.countDown();
        long end = System.currentTimeMillis() + 10_000;
        while (client().executor.getCompletedTaskCount() < done + (sent ? 2 : 1) && System.currentTimeMillis() < end) Thread.sleep(10);
        // Removing every handler message throws away the reply posted to the main thread, so the
        // page never learns the outcome.
        client().handler.removeCallbacksAndMessages(null);
        // The process is gone: its lock and its client with it.
        PendingOperationStore.inFlight.clear();
        SocialClient.instance = null;
    }

    private static void confirmAfterRestart(String login) throws Exception {
        ChatsActivity home = signIn(login, login + "-pass", "通讯录");
        tap(home, "contacts", "恢复上次操作");
        // The recovery row must be gone and the normal contacts rows back, which shows the pending
        // write has been settled.
        waitFor(() -> !page(home).busy && shows(home, "contacts", "新的朋友") && !shows(home, "contacts", "恢复上次操作"));
        JSONObject status = call("GET", "me/status", null);
        assertEquals(List.of(true, "away"), List.of(status.getBoolean("active"), status.getString("kind")));
        // Nothing is left pending for the page's owner once the write is settled.
        assertFalse(new PendingOperationStore(home).hasPending(page(home).owner));
    }

    @Test
    public void aWriteWhoseAnswerWasLostIsConfirmedAfterARestart() throws Exception {
        publishAndDie("pat", true);
        // In the lost-reply case the service already applied the status before the restart.
        assertTrue(call("GET", "me/status", null).getBoolean("active"));
        confirmAfterRestart("pat");
    }

    @Test
    public void aWriteTheServiceNeverSawIsResentAfterARestart() throws Exception {
        publishAndDie("quinn", false);
        // In the never-sent case the status stays inactive until the restart resends it.
        assertFalse(call("GET", "me/status", null).getBoolean("active"));
        confirmAfterRestart("quinn");
    }

    @Test
    public void aVersionConflictKeepsTheDraftUntilTheLatestIsRead() throws Exception {
        ChatsActivity home = signIn("ruth", "ruth-pass", "我");
        tap(home, "me", "Ruth");
        tap(home, "edit_profile", "昵称");
        enter("露丝");
        // Meanwhile the profile changes on another device.
        int version = call("GET", "me/profile", null).getInt("version");
        // Raises the profile version on the service, so the page's save carries an outdated
        // version.
        call("PATCH", "me/profile", new JSONObject().put("version", version).put("bio", "另一台设备"));
        tap(home, "edit_profile", "保存资料");
        waitFor(() -> shows(home, "edit_profile", "资料已变化，草稿已保留")
                && shows(home, "edit_profile", "内容已变化，请刷新后重试"));
        // Tapping the conflict row opens a dialog. Confirming it lets the next save succeed with
        // the drafted nickname on top of the other device's bio.
        tap(home, "edit_profile", "资料已变化，草稿已保留");
        waitFor(() -> dialog() != null && dialog().isShowing());
        press(DialogInterface.BUTTON_POSITIVE);
        tap(home, "edit_profile", "保存资料");
        waitFor(() -> shows(home, "edit_profile", "当前资料未更改"));
        JSONObject profile = call("GET", "me/profile", null);
        assertEquals(List.of("露丝", "另一台设备"), List.of(profile.getString("nickname"), profile.getString("bio")));
    }

    @Test
    public void anExpiredSocialSessionIsExchangedAgainOnTheNextCall() throws Exception {
        ChatsActivity home = signIn("sam", "sam-pass", "通讯录");
        waitFor(() -> shows(home, "contacts", "还没有朋友"));
        client().accessToken = "expired";
        tap(home, "contacts", "标签");
        // The 401 drops the token; the page's next read (its subscription's) exchanges the chat token again.
        waitFor(() -> shows(home, "tags", "新建标签") && !shows(home, "tags", "同步未完成"));
        // A new token has replaced the planted one.
        assertTrue(client().accessToken != null && !client().accessToken.equals("expired"));
    }

    @Test
    public void aWriteOfAnAccountNoLongerSignedInIsNotSent() throws Exception {
        ChatsActivity home = signIn("tina", "tina-pass", "我");
        tap(home, "me", "个人状态");
        CountDownLatch worker = holdWorker();
        // The publish is queued behind the held task while tina is signed in. session("uma") runs
        // before the worker is released, so the write runs only after the account has changed.
        tap(home, "status", "发布状态");
        session("uma");
        worker.countDown();
        waitFor(() -> !page(home).busy);
        session("tina");
        // Under tina again, the status is still inactive and no pending write is kept.
        assertFalse(call("GET", "me/status", null).getBoolean("active"));
        assertFalse(new PendingOperationStore(home).hasPending(page(home).owner));
    }

    @Test
    public void aFullClientQueueIsShownAsBusy() throws Exception {
        ChatsActivity home = signIn("uma", "uma-pass", "通讯录");
        waitFor(() -> shows(home, "contacts", "还没有朋友"));
        CountDownLatch worker = holdWorker();
        while (client().executor.getQueue().remainingCapacity() > 0) client().executor.execute(() -> { });
        tap(home, "contacts", "标签");
        waitFor(() -> shows(home, "tags", "同步未完成\n操作较多，请稍后再试"));
        worker.countDown();
        // Once the worker is released the queue drains, and tapping the unfinished-sync row
        // retries the read.
        waitFor(() -> client().executor.getQueue().isEmpty());
        tap(home, "tags", "同步未完成");
        waitFor(() -> shows(home, "tags", "新建标签") && !shows(home, "tags", "同步未完成"));
    }
}
