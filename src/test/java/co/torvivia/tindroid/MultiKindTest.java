package co.torvivia.tindroid;

import static co.torvivia.tindroid.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.View;

import chat.nihaoya.app.R;

import co.torvivia.tinodesdk.ServerResponseException;
import co.torvivia.tinodesdk.Torvivia;
import co.torvivia.tinodesdk.f;
import co.torvivia.tinodesdk.model.Drafty;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.IntConsumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionClickListener;
import unnamed.AppConfig;
import unnamed.ActivityBinding;
import unnamed.CallbackAdapter;
import unnamed.CallbackAdapter2;
import unnamed.DispatchRunnable;
import unnamed.FailureHandler;
import unnamed.MessageActionHandler;
import unnamed.MessagesAdapter;
import unnamed.MultiCallback;
import unnamed.OneShotTrigger;
import unnamed.PrefsBackedQueue;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.TaskRunner;

/** The other chat kinds of the multi-kind classes, each on the screen type it names. */
@RunWith(RobolectricTestRunner.class)
public class MultiKindTest {
    private static final String TOPIC = "co.torvivia.tindroid.TOPIC";

    @Test
    public void actionClicksCopyTheIdAndOpenLinks() throws Exception {
        ChatsActivity activity = signIn("cleo", "secret-cleo1", "消息");
        Torvivia client = AppConfig.getTorvivia();

        new ActionClickListener(activity, client).onClick(null);
        assertEquals(client.A, activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertEquals(activity.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());

        // (Add by id and a new chat: ChatsTabTest.)
        View id = new View(activity);
        new ActionClickListener(99, id, Uri.parse("https://example.org/x")).onClick(id);
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/x", link.getDataString());
    }

    @Test
    public void aPickedTopicReceivesTheForward() throws Exception {
        // The picker closes and the chat picked shows the forwarded content (opening a chat: ChatsTabTest).
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra(TOPIC, "usrFrom")).setup().get();
        ForwardToFragment picker = new ForwardToFragment();
        Bundle args = new Bundle();
        args.putSerializable("content_to_forward", new Drafty("hello"));
        args.putSerializable("forwarding_from_user", Drafty.mention("\u27a6 Cleo", "usrFrom"));
        picker.setArguments(args);
        picker.show(screen.getSupportFragmentManager(), "forward_to");
        shadowOf(Looper.getMainLooper()).idle();
        new MultiCallback(0, picker, screen).onTopicSelected("usrTo");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.dismissed);
        assertEquals("usrTo", screen.topicName);
        MessagesFragment messages = (MessagesFragment) screen.getSupportFragmentManager().findFragmentByTag("msg");
        assertEquals("usrTo", messages.requireArguments().getString(TOPIC));
        assertEquals("hello", ((Drafty) messages.requireArguments().getSerializable("content_to_forward")).txt);
    }

    @Test
    public void theSelectionMenuFitsTheTopicAndTheSelection() {
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        Menu menu = new RoboMenu(screen);
        new MessageActionHandler(new MessagesAdapter(screen, "me", null, null), 1).onMessageActionCreate(null, menu);
        assertFalse(menu.findItem(R.id.action_delete).isVisible());
        menu = new RoboMenu(screen);
        MessagesAdapter adapter = new MessagesAdapter(screen, "grpSome", null, null);
        new MessageActionHandler(adapter, 1).onMessageActionCreate(null, menu);
        assertTrue(menu.findItem(R.id.action_delete).isVisible());
        adapter.selectedItems = new SparseBooleanArray();
        adapter.selectedItems.put(0, true);
        adapter.selectedItems.put(1, true);
        new MessageActionHandler(adapter, 1).onMessageActionPrepare(null, menu);
        assertFalse(menu.findItem(R.id.action_reply).isVisible());
        assertFalse(menu.findItem(R.id.action_forward).isVisible());
        assertTrue(menu.findItem(R.id.action_copy).isVisible());
    }

    @Test
    public void chatFailuresReconnectOrSignOut() throws Exception {
        Torvivia client = session("cleo", "secret-cleo1");
        client.O(client.B);
        ChatsActivity activity = Robolectric.buildActivity(ChatsActivity.class).setup().get();
        // The 'me' subscription's failures (the kinds without a case of their own).
        FailureHandler handler = new FailureHandler(6, activity, new ActivityBinding(activity));

        new f(new ServerResponseException(502, "cluster unreachable", null)).g(null, handler);
        assertFalse(client.w);
        waitFor(() -> client.w);

        new f(new ServerResponseException(404, "not found", null)).g(null, handler);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // (A group that couldn't be made: TopicMembersTest.)
    }

    @Test
    public void aGrantedPermissionLaunchesTheTopicsPicker() {
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TopicGeneralFragment general = show(screen, new TopicGeneralFragment());
        general.launcher = new ResultLauncher(general, new ResultContract(3), result -> { });
        new CallbackAdapter(general, 0).onResult(false);
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        new CallbackAdapter(general, 0).onResult(true);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void libraryKindsDoWhatTheirBranchSays() throws Exception {
        // DispatchRunnable 11 saves the queue, each item followed by the separator; 9 starts its thread once.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("queue", 0);
        PrefsBackedQueue queue = new PrefsBackedQueue(prefs, "items", ",");
        queue.items.add("a");
        queue.items.add("b");
        new DispatchRunnable(queue, 11).run();
        assertEquals("a,b,", prefs.getString("items", null));
        AtomicInteger started = new AtomicInteger();
        OneShotTrigger trigger = new OneShotTrigger(new Thread(started::incrementAndGet));
        new DispatchRunnable(trigger, 9).run();
        new DispatchRunnable(trigger, 9).run();
        trigger.delegate.join();
        assertEquals(1, started.get());

        // TaskRunner 7 hands its argument on; CallbackAdapter2's default cancels without interrupting.
        new TaskRunner(42, 7, (IntConsumer) started::set).run();
        assertEquals(42, started.get());
        ScheduledFuture<?> future = Executors.newSingleThreadScheduledExecutor().schedule(() -> { }, 1, TimeUnit.HOURS);
        new CallbackAdapter2(future, 0).onCancel(null);
        assertTrue(future.isCancelled());
    }
}
