/*
 * Hosts one chat topic and its pages. changeTopic records the name, gets the topic from the
 * client, shows the messages page and subscribes, refreshing the page when the reply arrives.
 * showFragment reuses a page found by its tag, puts the topic name in its arguments and hands it
 * the topic object. pinMessage edits the topic's pins list, redraws the pinned bar and sends the
 * list to the server. topicName and topic must change together.
 */
package co.torvivia.tindroid;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import chat.nihaoya.app.R;

import co.torvivia.tinodesdk.NotConnectedException;
import co.torvivia.tinodesdk.Topic;
import co.torvivia.tinodesdk.Torvivia;
import co.torvivia.tinodesdk.f;
import co.torvivia.tinodesdk.model.MsgSetMeta;

import unnamed.AppConfig;
import unnamed.BaseFragment;
import unnamed.ChatTopic;
import unnamed.DispatchRunnable2;
import unnamed.FailureHandler;
import unnamed.FragmentManager;
import unnamed.FragmentTransaction;
import unnamed.HostActivity;

/**
 * The chat screen of one topic, named by the intent extra "co.torvivia.tindroid.TOPIC"; the
 * messages page ("msg") shows it.
 */
public final class MessageActivity extends HostActivity {
    /** Request code of the screen's permission requests. */
    public static int requestCode;

    /** Runs the sends of queued messages one after another. */
    public final ExecutorService sendExecutor = Executors.newSingleThreadExecutor();
    public String topicName;
    /** The shown topic, subscribed when shown, and what its pages tell of a failed request. */
    public ChatTopic topic;
    /**
     * One listener for the pages' requests, handed to the messages page in showFragment.
     */
    public final f.FailureListener failureListener = new FailureHandler(2, null, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeTopic(getIntent().getStringExtra("co.torvivia.tindroid.TOPIC"), false);
    }

    public Torvivia getTorvivia() {
        return AppConfig.getTorvivia();
    }

    @Override
    public void showFragment(String tag, Bundle args) {
        showFragment(tag, args, false);
    }

    public void showFragment(String tag, Bundle args, boolean addToBackStack) {
        // No page change is committed once the activity's state is saved.
        if (fragmentManager.isStateSaved()) return;
        // Reusing the page under that tag keeps its state and arguments across a topic change.
        BaseFragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            // The group's pages of the chat screen's menu, else the messages.
            fragment = tag.equals("info") ? new TopicInfoFragment() : tag.equals("members") ? new EditMembersFragment()
                    : tag.equals("general") ? new TopicGeneralFragment() : new MessagesFragment();
        }
        // Shown again with no arguments (a topic change), it keeps the ones it has, such as a forward.
        Bundle arguments = args != null ? args : fragment.arguments != null ? fragment.arguments : new Bundle();
        // Overwritten on every showing, so the page always names the current topic even when its
        // old arguments are kept.
        arguments.putString("co.torvivia.tindroid.TOPIC", topicName);
        fragment.setArguments(arguments);
        // The pages act on the shown topic, as subscribed here.
        if (fragment instanceof MessagesFragment) {
            ((MessagesFragment) fragment).topic = topic;
            ((MessagesFragment) fragment).failureListener = failureListener;
        } else if (fragment instanceof EditMembersFragment) {
            ((EditMembersFragment) fragment).topic = topic;
        } else if (fragment instanceof TopicInfoFragment) {
            ((TopicInfoFragment) fragment).topic = topic;
        } else if (fragment instanceof TopicGeneralFragment) {
            ((TopicGeneralFragment) fragment).topic = topic;
        }
        FragmentTransaction transaction = new FragmentTransaction(fragmentManager).replace(R.id.contentFragment, fragment, tag);
        // Only pages shown with addToBackStack can be left with back; the messages page never is.
        if (addToBackStack) transaction.addToBackStack(tag);
        transaction.commit();
    }

    /** Shows another topic; the same topic is shown again only when forced. */
    public void changeTopic(String topic, boolean force) {
        // A null name does nothing, and the same name does nothing unless forced, so reopening the
        // current chat does not resubscribe.
        if (topic == null || (!force && topic.equals(topicName))) return;
        topicName = topic;
        this.topic = (ChatTopic) getTorvivia().topicFor(topic);
        // Shown before subscribing, so stored messages appear at once and the reply only refreshes
        // them.
        showFragment("msg", null, false);
        try {
            // Its messages and pins come with the subscription; the page reads them once they are stored.
            this.topic.subscribe().g(m -> {
                runOnUiThread(() -> {
                    MessagesFragment page = (MessagesFragment) fragmentManager.findFragmentByTag("msg");
                    // The page under "msg" may be gone by the time the reply comes.
                    if (page != null) page.refresh();
                });
                return null;
            }, failureListener);
        } catch (NotConnectedException e) {
            // Offline, the page shows the stored messages, and what is sent now is queued.
        }
    }

    public boolean isFragmentVisible(String tag) {
        BaseFragment fragment = fragmentManager.findFragmentByTag(tag);
        // A page that is found but not resumed, for example one that is paused, counts as not
        // visible.
        return fragment != null && fragment.isResumed();
    }

    /** Pins a message of the shown topic first in its "pins" list, which the pinned bar reads, or unpins it, on the server too. */
    public void pinMessage(int seq, boolean pin) {
        Topic topic = getTorvivia().getTopic(topicName);
        if (topic == null) return;
        Object current = topic.g.get("pins");
        // A copy, so the stored list is not changed while it is edited; anything other than a List
        // counts as no pins.
        List<Object> pins = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
        // Removes the value, not an index, so each seq is listed at most once: pins [5, 3] with
        // pin 3 become [3, 5], and unpinning 5 then leaves [3].
        pins.remove(Integer.valueOf(seq));
        if (pin) pins.add(0, seq);
        topic.g.put("pins", pins);
        // The pinned bar shows the pins, and the pinned message leaves the selection.
        MessagesFragment page = (MessagesFragment) fragmentManager.findFragmentByTag("msg");
        // Only when the page and its adapter exist; the runnable touches views, so it runs on the
        // UI thread.
        if (page != null && page.messagesAdapter != null) runOnUiThread(new DispatchRunnable2(seq, 6, page, this));
        // The pins are the topic's, kept by the server for every member.
        try {
            topic.setMeta(new MsgSetMeta.Builder<>().with(Map.of("pins", pins)).build());
        } catch (NotConnectedException e) {
            // Offline the pin is shown here only; the failure says so.
            new f(e).g(null, failureListener);
        }
    }

    public FragmentManager fragmentStack() {
        return getSupportFragmentManager();
    }
}
