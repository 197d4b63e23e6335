/*
 * Binds rows from the inherited cursor into plain TextViews and keeps long-press selection in the
 * inherited selectedItems array, starting, refreshing or ending a platform action mode as the
 * selection grows or empties. readMessage turns one cursor row into a StoredMessage, and
 * startAction toggles a row's selection before posting the chosen action for that message to the
 * UI thread.
 */
package unnamed;

import android.database.Cursor;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.torvivia.tindroid.MessageActivity;
import co.torvivia.tindroid.UiUtils;
import co.torvivia.tindroid.db.BaseDb;
import co.torvivia.tindroid.db.StoredMessage;
import co.torvivia.tindroid.media.VxCard;
import co.torvivia.tinodesdk.model.Drafty;
import co.torvivia.tinodesdk.model.MsgServerData;
import co.torvivia.tinodesdk.model.Subscription;

import java.util.Date;

/**
 * The message list of one topic, read from a cursor over the messages table (columns _id, seq,
 * from, ts, status, repl_seq, content). Long-pressed rows are selected; while any is, the
 * selection action mode (MessageActionHandler) offers reply, edit, forward, pin, copy and delete.
 */
public final class MessagesAdapter extends ListPresenter {
    public final MessageActivity activity;
    public final String topicName;
    public ActionMode actionMode;

    /** The rows of the list in refresher; selectedItems is null when nothing was selected since the action mode last ended. */
    public MessagesAdapter(MessageActivity activity, String topicName, RecyclerView recyclerView, SwipeRefreshLayout refresher) {
        super(recyclerView, refresher);
        this.activity = activity;
        this.topicName = topicName;
    }

    @Override
    public int getItemCount() {
        // No cursor yet means an empty list rather than an error.
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A missing row binds as empty text.
        StoredMessage message = getMessage(position);
        ((TextView) holder.itemView).setText(message == null ? "" : message.content.format(new TextFormatter(activity, 0f)));
        holder.itemView.setSelected(selectedItems != null && selectedItems.get(position));
        // The listener keeps the position from this bind, so it acts on that position until the
        // row is bound again.
        holder.itemView.setOnLongClickListener(v -> {
            toggleSelectionAt(position);
            // notifyItemChanged rebinds the row so its new selected state shows.
            notifyItemChanged(position);
            updateSelectionMode();
            return true;
        });
    }

    public StoredMessage getMessage(int position) {
        return (StoredMessage) readMessage(cursor, position, 0);
    }

    /** The message at position, or null when the cursor has no such row; previewLength 0 reads it whole. */
    public static MsgServerData readMessage(Cursor cursor, int position, int previewLength) {
        // Also null for a closed cursor or a position past the end, as moveToPosition then fails.
        if (cursor == null || cursor.isClosed() || !cursor.moveToPosition(position)) return null;
        StoredMessage m = new StoredMessage();
        m.dbId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        m.seq = cursor.getInt(cursor.getColumnIndexOrThrow("seq"));
        // The query selects m."from", so the cursor column is named from.
        m.from = cursor.getString(cursor.getColumnIndexOrThrow("from"));
        int ts = cursor.getColumnIndexOrThrow("ts");
        m.ts = cursor.isNull(ts) ? null : new Date(cursor.getLong(ts));
        // status was stored as the enum ordinal, so the order of BaseDb.Status values must stay
        // fixed.
        m.status = BaseDb.Status.values()[cursor.getInt(cursor.getColumnIndexOrThrow("status"))];
        m.replSeq = cursor.getInt(cursor.getColumnIndexOrThrow("repl_seq"));
        String text = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        // Example: previewLength 40 and a 100-character text keep the first 40 characters; a null
        // text or previewLength 0 keeps the text whole.
        m.content = new Drafty(previewLength > 0 && text != null && text.length() > previewLength ? text.substring(0, previewLength) : text);
        return m;
    }

    @Override
    public void toggleSelectionAt(int position) {
        if (selectedItems == null) selectedItems = new SparseBooleanArray();
        // Deselecting removes the key instead of storing false, so size() counts only selected
        // rows.
        if (selectedItems.get(position)) selectedItems.delete(position);
        else selectedItems.put(position, true);
    }

    /** Starts the action mode when something is selected, refreshes it, or ends it when nothing is. */
    @Override
    public void updateSelectionMode() {
        setSelectionMode(selectedItems != null && selectedItems.size() > 0);
    }

    public void setSelectionMode(boolean on) {
        // Four cases: start a mode for a first selection, invalidate a running one to refresh it,
        // finish it when the selection empties, or drop the selection array when no mode runs.
        if (on && actionMode == null) {
            actionMode = activity.startActionMode(new MessageActionHandler(this, 1));
        } else if (on) {
            actionMode.invalidate();
        } else if (actionMode != null) {
            ActionMode mode = actionMode;
            // The field is cleared before finish, so if finishing leads back here the last branch
            // drops the selection instead of finishing twice.
            actionMode = null;
            mode.finish();
        } else {
            selectedItems = null;
        }
    }

    /** Reads the messages again, after rows changed underneath. */
    public void refreshMessages() {
        // requery reruns the cursor's query in place, so the adapter keeps the same cursor object.
        if (cursor != null) cursor.requery();
        notifyDataSetChanged();
    }

    /** The sender's card name, else the sender's id, else the topic. */
    public String senderName(StoredMessage message) {
        // Falls back to the sender id when there is no client, topic, subscription or card name.
        ChatTopic topic = AppConfig.getTorvivia() == null ? null : AppConfig.getTorvivia().getTopic(topicName);
        Subscription sub = topic == null || message.from == null ? null : topic.getSubscription(message.from);
        if (sub != null && sub.pub instanceof VxCard && ((VxCard) sub.pub).fn != null) return ((VxCard) sub.pub).fn;
        return message.from != null ? message.from : topicName;
    }

    public String quoteHeader(StoredMessage message) {
        return senderName(message);
    }

    /** Ends the selection of the message and opens it in the composer for action (on the UI thread). */
    public static void startAction(MessagesAdapter adapter, UiUtils.MsgAction action, int position) {
        // Toggling deselects a selected row and may end the action mode before the message is
        // read.
        adapter.toggleSelectionAt(position);
        adapter.notifyItemChanged(position);
        adapter.updateSelectionMode();
        StoredMessage message = adapter.getMessage(position);
        if (message != null) {
            // The work is posted with handler kind 1, the same kind the action mode is started
            // with.
            adapter.activity.runOnUiThread(new TaskDispatcher(new MessageActionHandler(adapter, 1), action, message, message.content, 3));
        }
    }
}
