/*
 * Most tests build a handler object (CallbackAdapter, CallbackAdapter2, TaskDispatcher,
 * TaskRunner) with a kind number and a target screen, call it directly, and check how the screen
 * reacts. Others run whole flows through Driver: discarding drafts, resolving a profile or status
 * changed elsewhere, and a full executor queue.
 */
package co.torvivia.tindroid;

import static co.torvivia.tindroid.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import chat.nihaoya.app.R;

import co.torvivia.tindroid.social.SocialApi;
import co.torvivia.tinodesdk.ServerResponseException;
import co.torvivia.tinodesdk.Topic;
import co.torvivia.tinodesdk.Torvivia;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.CallbackAdapter;
import unnamed.CallbackAdapter2;
import unnamed.SignUpHandler;
import unnamed.SocialClient;
import unnamed.TaskDispatcher;
import unnamed.TaskRunner;

import static org.robolectric.Shadows.shadowOf;

/** More kinds of the multi-kind classes: each on the screen type its branch names. */
@RunWith(RobolectricTestRunner.class)
public class MultiKindMoreTest {

    @Test
    public void callPermissionsAndWallpaperTabs() {
        ChatsActivity activity = Robolectric.buildActivity(ChatsActivity.class).setup().get();
        IncomingCallFragment call = show(activity, new IncomingCallFragment());
        // Kind 4 on the call page: the camera granted alone leaves the activity running.
        new CallbackAdapter(call, 4).onResult(Map.of("android.permission.CAMERA", true));
        assertFalse(activity.isFinishing());
        // When the same result also has RECORD_AUDIO denied, the activity finishes.
        new CallbackAdapter(call, 4).onResult(Map.of("android.permission.CAMERA", true, "android.permission.RECORD_AUDIO", false));
        assertTrue(activity.isFinishing());

        WallpaperFragment wallpapers = show(Robolectric.buildActivity(ChatsActivity.class).setup().get(), new WallpaperFragment());
        List<CharSequence> labels = new ArrayList<>();
        // Kind 0 on the wallpaper page labels tile 0 with wp_pattern and tile 1 with wp_image.
        new CallbackAdapter2(wallpapers, 0).onTileUpdate(labels::add, 0);
        new CallbackAdapter2(wallpapers, 0).onTileUpdate(labels::add, 1);
        assertEquals(List.of(wallpapers.getString(R.string.wp_pattern), wallpapers.getString(R.string.wp_image)), labels);
    }

    @Test
    public void grantedChatPermissionsSendWhatWaitedForThem() throws Exception {
        Torvivia client = session("cleo", "secret-cleo1");
        Topic group = client.topicFor("new");
        group.subscribe().b();
        String drew = other("drew", "secret-drew1").A;
        group.invite(drew, null);
        // The chat screen is built with no intent.
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();

        // Kind 10 with RECORD_AUDIO denied keeps the invite from being sent.
        new CallbackAdapter(screen, 10).onResult(Map.of("android.permission.CAMERA", true, "android.permission.RECORD_AUDIO", false));
        // The members as the server has them: drew's invite wasn't sent.
        group.subscribe().b();
        assertNull(group.getSubscription(drew));
        // With only CAMERA in the result, the waiting invite goes out and drew's subscription
        // appears.
        new CallbackAdapter(screen, 10).onResult(Map.of("android.permission.CAMERA", true));
        waitFor(() -> group.getSubscription(drew) != null);
    }

    @Test
    public void signUpFailuresMarkTheLoginOrShowAToast() {
        LoginActivity activity = SignInTest.start();
        SignUpFragment signUp = show(activity, new SignUpFragment());
        // Adds a field with the id newLogin to the content area, so the activity finds it by that
        // id; its error is checked below.
        EditText login = new EditText(activity);
        login.setId(R.id.newLogin);
        ((ViewGroup) activity.findViewById(R.id.contentFragment)).addView(login);
        Button button = new Button(activity);
        button.setEnabled(false);
        SignUpHandler handler = new SignUpHandler(signUp);

        // A 409 refusal re-enables the button and marks the login field with login_rejected.
        new TaskDispatcher(handler, button, new ServerResponseException(409, "duplicate credential", "auth"), activity, 7).run();
        assertTrue(button.isEnabled());
        assertEquals(activity.getString(R.string.login_rejected), login.getError().toString());

        button.setEnabled(false);
        // Any other failure re-enables the button and shows action_failed as a toast instead.
        new TaskDispatcher(handler, button, new IOException("offline"), activity, 7).run();
        assertTrue(button.isEnabled());
        assertEquals(activity.getString(R.string.action_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void discardingAStatusDropsItsDraftThenLeaves() throws Exception {
        ChatsActivity home = signIn("ivan", "ivan-pass", "我");
        tap(home, "me", "个人状态");
        tap(home, "status", "状态类型");
        // Choosing 忙碌 stores a status draft under the page's draft key.
        choose("忙碌");
        SocialFragment status = page(home);
        SharedPreferences drafts = status.draftPrefs();
        String key = status.statusDraftKey();
        assertTrue(drafts.contains(key));
        // The toolbar's up button (its icon comes from the action bar the stand-in doesn't draw).
        click(ReflectionHelpers.getField(home.findViewById(R.id.toolbar), "mNavButtonView"));
        // Confirming the discard removes the draft key, and the page goes back to "me".
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(drafts.contains(key));
        waitFor(() -> page(home).route.equals("me"));
    }

    @Test
    public void discardingAPickedImageDropsTheDraftThenLeaves() throws Exception {
        try {
            ChatsActivity chats = signIn("alice", "secret12345", "我");
            SocialMediaFragment editor = SocialMediaTest.openEditor(chats, "头像");
            new SocialMediaTest().pickFromAlbum(chats);
            // The counter is read after the album pick, and the draft folder must hold files.
            int pick = editor.pickCounter;
            assertTrue(editor.draftDir.listFiles().length > 0);
            click(ReflectionHelpers.getField(chats.findViewById(R.id.toolbar), "mNavButtonView"));
            press(DialogInterface.BUTTON_POSITIVE);
            // Once by the discard, once more as the editor's view goes.
            assertEquals(pick + 2, editor.pickCounter);
            assertFalse(editor.draftDir.exists() && editor.draftDir.listFiles().length > 0);
            waitFor(() -> chats.getSupportFragmentManager().findFragmentByTag("social:media") == null);
        } finally {
            // Lets the social client's work finish even when an assertion fails.
            settle();
        }
    }

    @Test
    public void anImageKeptOverAProfileChangedElsewhereTakesItsVersion() throws Exception {
        try {
            ChatsActivity chats = signIn("alice", "secret12345", "我");
            SocialMediaFragment editor = SocialMediaTest.openEditor(chats, "头像");
            new SocialMediaTest().pickFromAlbum(chats);
            // Changes the profile through the social API while the editor holds the old version,
            // so the profile's version moves past the draft's.
            int version = call("GET", "me/profile", null).getInt("version");
            call("PATCH", "me/profile", new JSONObject().put("version", version).put("region", "别处"));
            click(chats, "确认使用");
            click(chats, "资料已变化，图片草稿已保留");
            waitFor(() -> dialog() != null && dialog().isShowing());
            press(DialogInterface.BUTTON_POSITIVE);
            // After the confirmation, the draft carries version + 1, and sourceChanged is false.
            assertEquals(version + 1, editor.draft.getInt("version"));
            assertFalse(editor.sourceChanged);
        } finally {
            settle();
        }
    }

    @Test
    public void aStatusChangedElsewhereIsReadBackBeforeTheDraftIsKept() throws Exception {
        ChatsActivity home = signIn("pal100", "pal100-pass", "我");
        tap(home, "me", "个人状态");
        tap(home, "status", "状态类型");
        choose("忙碌");
        // Meanwhile another device sets a status only its owner sees.
        int version = call("GET", "me/status", null).getInt("version");
        // Written through the same app client, bumping the status version past the one the draft
        // was based on.
        call("PUT", "me/status", new JSONObject().put("version", version).put("kind", "away")
                .put("text", "别处").put("visibility", "self").put("expiry", "today"));
        tap(home, "status", "发布状态");
        tap(home, "status", "状态已变化，草稿已保留");
        waitFor(() -> dialog() != null && dialog().isShowing());
        // The dialog shows the server's kind label and text, one per line.
        assertEquals("离开\n别处", shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void aMediaLoadRefusedByAFullQueueReportsBusy() throws Exception {
        SocialClient client = SocialClient.getInstance(RuntimeEnvironment.getApplication());
        // Work an earlier test left would free a place in the queue once done.
        settle();
        // The latch keeps the worker task running until the finally block releases it.
        CountDownLatch worker = new CountDownLatch(1);
        client.executor.execute(() -> {
            try {
                worker.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        // The worker must hold the one thread before the queue fills, or taking it would free a place.
        waitFor(() -> client.executor.getActiveCount() == 1);
        try {
            while (client.executor.getQueue().remainingCapacity() > 0) client.executor.execute(() -> { });
            AtomicReference<SocialApi.Failure> failure = new AtomicReference<>();
            // With the queue full, this load cannot be queued and is expected to fail.
            client.runInBackground("usrX", "media/avatar.jpg", (jpeg, f) -> failure.set(f));
            // Idles so the failure callback, if it was posted to the main looper, runs before the
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("CLIENT_BUSY", failure.get().code);
        } finally {
            // Releasing the worker in finally frees the thread even if the assertion fails.
            worker.countDown();
        }
        // The empty tasks then drain before the next test.
        waitFor(() -> client.executor.getQueue().isEmpty());
    }

    @Test
    public void onlyTheCurrentScanAttemptReportsItsFailure() {
        LoginActivity activity = SignInTest.start();
        click(activity.findViewById(R.id.inviteRegister));
        // Taps the view tagged "registration.scan", which brings up the fragment tagged
        // "registration-scan".
        click(activity.getWindow().getDecorView().findViewWithTag("registration.scan"));
        RegistrationScanFragment scan = (RegistrationScanFragment) activity.getSupportFragmentManager().findFragmentByTag("registration-scan");
        // Marks generation 3 as the scan in progress.
        scan.scanGeneration = 3;
        scan.recognizing = true;
        String before = scan.statusMessage;
        // A result from generation 2 leaves recognizing and statusMessage untouched.
        new TaskRunner(2, 6, scan).run();
        assertTrue(scan.recognizing);
        assertEquals(before, scan.statusMessage);
        // A result from generation 3 ends the recognition and shows the failure message.
        new TaskRunner(3, 6, scan).run();
        assertFalse(scan.recognizing);
        assertEquals("没有读取成功，请从相册选择一张清晰的邀请码图片。", scan.statusMessage);
    }
}
