/*
 * Builds a topic's chat screen in code and keeps it in step with the topic's local message store.
 * refresh puts a new cursor from chat.store into the MessagesAdapter and closes the old one
 * afterwards. It also makes itself the ChatTopic's listener, so each store change runs it again on
 * the UI thread. The message bar's state lives in the pending fields: showMessageAction sets them,
 * showAction renders them or a forward carried in the arguments, and sendMessage queues the
 * forward and the text through the store before clearing that state.
 */
package co.torvivia.tindroid;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import chat.nihaoya.app.R;

import co.torvivia.tinodesdk.Topic;
import co.torvivia.tinodesdk.f;
import co.torvivia.tinodesdk.model.Drafty;

import java.util.Map;

import org.json.JSONObject;

import unnamed.BaseFragment;
import unnamed.ChatTopic;
import unnamed.DialogBuilder;
import unnamed.DialogClickHandler;
import unnamed.DispatchRunnable2;
import unnamed.ListPresenter;
import unnamed.MenuHandler;
import unnamed.MessagesAdapter;
import unnamed.PendingSendTask;
import unnamed.PinStore;

/**
 * The messages of one topic, in MessageActivity under the tag "msg": its list, its pinned
 * messages above it and the message bar under it, with the reply, edit or forward it is set to.
 */
public class MessagesFragment extends BaseFragment implements MenuHandler {
    public Topic topic;
    public f.FailureListener failureListener;
    /**
     * Null until the first refresh that has a view, and again after onDestroyView; refresh builds
     * a new MessagesAdapter whenever this is null or bound to another topic name.
     */
    public ListPresenter messagesAdapter;
    /**
     * showPinned reads its pinnedFragments to get the seq of the page bound at an index.
     */
    public PinnedMessagesAdapter pinnedAdapter;
    public ViewPager2 pinnedPager;
    /** The pinned message shown in the pinned bar. */
    public int pinnedIndex;
    /** The pinned page a tap selects (ActionClickListener kind 10). */
    public final PinStore pinStore = new PinStore(this);
    /** What the message bar is set to: the action, the text to edit, the quoted message and its seq. */
    public UiUtils.MsgAction pendingAction;
    public String pendingText;
    public Drafty pendingQuote;
    public int pendingSeq;
    private RecyclerView list;
    private SwipeRefreshLayout refresher;
    private TextView actionView;
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout pinned = new LinearLayout(context);
        pinned.setId(R.id.pinned_messages);
        pinned.setVisibility(View.GONE);
        ImageView dots = new ImageView(context);
        dots.setId(R.id.dotSelector);
        pinned.addView(dots);
        pinnedPager = new ViewPager2(context);
        pinned.addView(pinnedPager, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(pinned);
        list = new RecyclerView(context);
        list.setId(R.id.messages);
        refresher = new SwipeRefreshLayout(context);
        refresher.addView(list);
        // Height 0 with weight 1 gives the list all the vertical space the other rows leave.
        root.addView(refresher, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        actionView = new TextView(context);
        actionView.setId(R.id.messageAction);
        actionView.setVisibility(View.GONE);
        root.addView(actionView);
        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        input.setId(R.id.editMessage);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setId(R.id.chatSendButton);
        send.setText("发送");
        send.setOnClickListener(v -> sendMessage());
        bar.addView(send);
        root.addView(bar);
        requireActivity().addMenuHandler(this, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lists again on every resume, so messages stored while paused appear; refresh returns
        // early when there is no view or no ChatTopic.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the listener so store changes stop calling refresh for a destroyed view; nulling
        // the adapter makes the next refresh build a new one.
        if (topic instanceof ChatTopic) ((ChatTopic) topic).listener = null;
        messagesAdapter = null;
    }

    /** Lists the topic's stored messages again and the pinned bar with them; a new topic gets a new list. */
    public void refresh() {
        // fragmentView is null before a view exists, and only a ChatTopic has a store to list.
        if (fragmentView == null || !(topic instanceof ChatTopic)) return;
        ChatTopic chat = (ChatTopic) topic;
        MessageActivity activity = (MessageActivity) requireActivity();
        // Fresh, for example, after onDestroyView (adapter null) or when topic now names a
        // different chat than the adapter's topicName.
        boolean fresh = messagesAdapter == null || !((MessagesAdapter) messagesAdapter).topicName.equals(chat.name);
        if (fresh) {
            messagesAdapter = new MessagesAdapter(activity, chat.name, list, refresher);
            // The listener is set only together with a new adapter, and runOnUiThread moves each
            // refresh it triggers onto the UI thread.
            chat.listener = () -> activity.runOnUiThread(this::refresh);
        }
        // The old cursor is kept until the new one is in the adapter and dispatched, and only then
        // closed, so the adapter never holds a closed cursor.
        Cursor old = messagesAdapter.cursor;
        messagesAdapter.cursor = chat.store.query(chat.localRecord);
        // Dispatched with 2 for a newly built adapter and with 1 for a fresh query on the same
        // adapter.
        new DispatchRunnable2(messagesAdapter, messagesAdapter.cursor, fresh ? 2 : 1).run();
        if (old != null) old.close();
        new DispatchRunnable2(-1, 6, this, activity).run();
        // Runs last, so a forward carried in the arguments shows even when no reply or edit is
        // set.
        showAction();
    }

    /** Shows the pinned message at index among the topic's pins in the pinned bar and scrolls the list to it. */
    public void showPinned(int index) {
        pinnedIndex = index;
        // findInCursor gives a negative position when the pinned seq is not in the current cursor,
        // and the list then stays where it is; index must be a position the pager has already
        // bound, since only bound pages are in pinnedFragments.
        int position = ListPresenter.findInCursor(messagesAdapter.cursor, pinnedAdapter.pinnedFragments.get(index).seq);
        if (position >= 0) list.j0(position);
    }

    /** Sets the message bar to reply to or edit the message seq. */
    public void showMessageAction(MessageActivity activity, UiUtils.MsgAction action, String text, Drafty quote, int seq) {
        pendingAction = action;
        pendingText = text;
        pendingQuote = quote;
        pendingSeq = seq;
        // Only an edit refills the input, with the text to replace; a reply leaves what was
        // already typed.
        if (action == UiUtils.MsgAction.EDIT) input.setText(text);
        showAction();
    }

    /** Shows over the message bar what it is set to: the quoted message, or the message to forward. */
    private void showAction() {
        Object forward = arguments == null ? null : arguments.getSerializable("content_to_forward");
        // A set quote wins over a forward: replying while a forward is pending shows the quote.
        Drafty shown = pendingQuote != null ? pendingQuote : (Drafty) forward;
        actionView.setVisibility(shown == null ? View.GONE : View.VISIBLE);
        // The Drafty's txt is shown as plain text; the line is blank and hidden when there is
        // nothing to show.
        actionView.setText(shown == null ? "" : shown.txt);
    }

    /**
     * Sends the forward the page was opened with, then the text, as the reply or edit the bar is
     * set to; each is queued first, so that it stays to be sent again when the connection is down.
     */
    private void sendMessage() {
        // Trimmed, so an input of only spaces sends no text message.
        String text = input.getText().toString().trim();
        Drafty forward = arguments == null ? null : (Drafty) arguments.getSerializable("content_to_forward");
        if (forward != null) {
            Drafty from = (Drafty) arguments.getSerializable("forwarding_from_user");
            // Removed from the arguments before queuing, so a second tap or a refresh neither
            // sends nor shows the forward again.
            arguments.remove("content_to_forward");
            // The sender's text and the forwarded text go as one message, whose head carries the
            // val of the sender Drafty's first format entry under forwarded.
            queue(from.txt + "\n" + forward.txt, new JSONObject(Map.of("forwarded", from.fmt.get(0).data.get("val"))));
        }
        if (!text.isEmpty()) {
            JSONObject head = null;
            if (pendingAction == UiUtils.MsgAction.REPLY) {
                // A reply sends the quoted text above the new text: quote "hi" and input "ok" give
                // "hi\nok", with reply set to pendingSeq in the head.
                text = pendingQuote.txt + "\n" + text;
                head = new JSONObject(Map.of("reply", pendingSeq));
            } else if (pendingAction == UiUtils.MsgAction.EDIT) {
                // An edit sends the text as typed and marks it as replacing pendingSeq.
                head = new JSONObject(Map.of("replace", pendingSeq));
            }
            // head stays null for a plain message.
            queue(text, head);
        }
        input.setText("");
        // pendingText and pendingSeq keep their values, but nothing reads them until
        // showMessageAction sets them again.
        pendingAction = null;
        pendingQuote = null;
        // Lists the newly queued rows and hides the action line.
        refresh();
    }

    private void queue(String content, JSONObject head) {
        ChatTopic chat = (ChatTopic) topic;
        MessageActivity activity = (MessageActivity) requireActivity();
        // msgQueued returns the stored row's id, and the send task is given only that id, not the
        // content.
        long id = chat.store.msgQueued(chat.localRecord, chat.client.A, content, head);
        activity.sendExecutor.submit(new PendingSendTask(activity, id));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Delete is offered for every topic type.
        menu.add(Menu.NONE, R.id.action_delete_topic, Menu.NONE, "删除聊天");
        // A group's own pages: its members and their roles, the member edits, its tags.
        if (Topic.typeOf(topic.name) == Topic.TopicType.GRP) {
            menu.add(Menu.NONE, R.id.action_topic_info, Menu.NONE, "群组信息");
            menu.add(Menu.NONE, R.id.action_edit_members, Menu.NONE, "管理成员");
            menu.add(Menu.NONE, R.id.action_topic_general, Menu.NONE, "标签");
        }
    }

    /**
     * Opens a group's page, or deletes the topic, once confirmed (DialogClickHandler kind 3); the
     * screen then closes.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each group item maps to a tag that MessageActivity shows: topic_info to info,
        // edit_members to members, topic_general to general.
        if (id == R.id.action_topic_info || id == R.id.action_edit_members || id == R.id.action_topic_general) {
            ((MessageActivity) requireActivity()).showFragment(id == R.id.action_topic_info ? "info"
                    : id == R.id.action_edit_members ? "members" : "general", null, true);
            return true;
        }
        // Returning false leaves any other item id to other handlers.
        if (item.getItemId() != R.id.action_delete_topic) return false;
        // Cancel closes the dialog and nothing is deleted; only the OK handler acts.
        new DialogBuilder(requireActivity()).setTitle("删除聊天")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogClickHandler(3, this, requireActivity())).show();
        return true;
    }

    /** One page of the pinned bar: the pinned message seq, shown in its text view. */
    public static class PinnedMessageFragment extends BaseFragment {
        public int seq;
        /** The pin's place among the topic's pins. */
        public int pinned;
        public View textView;

        public void bindText(TextView textView) {
            // Shows the seq after a # sign, so seq 42 reads "#42".
            textView.setText("#" + seq);
        }
    }
}
