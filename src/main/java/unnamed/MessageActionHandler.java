/*
 * Implements a dozen unrelated callback interfaces in one class, each method casting the shared
 * `target` to the type it needs and some constructors or methods also branching on `kind`. The
 * largest part drives message selection for a chat list: it builds the action-mode menu, limits
 * reply and forward to single selections, and handles edit, delete confirmation, clipboard copy,
 * reply, forward, send-now and pin. Other methods switch bottom-navigation tabs by swapping
 * fragments, and report RecyclerView child geometry. Others pair pointer samples with their
 * previous state, schedule lazy-list prefetches and gate hardware bitmaps on open file
 * descriptors. The rest forward to MediaCodec, bridge task results to coroutines, set reflected
 * fields and serialize objects. A constructor must supply a `target` of the type the later calls
 * expect, since every cast is unchecked and a mismatch throws ClassCastException.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.autofill.AutofillManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import chat.nihaoya.app.R;

import co.torvivia.tindroid.ChatsActivity;
import co.torvivia.tindroid.ChatsFragment;
import co.torvivia.tindroid.ForwardToFragment;
import co.torvivia.tindroid.MessageActivity;
import co.torvivia.tindroid.SocialFragment;
import co.torvivia.tindroid.UiUtils;
import co.torvivia.tindroid.db.StoredMessage;
import co.torvivia.tindroid.media.VxCard;
import co.torvivia.tinodesdk.Topic;
import co.torvivia.tinodesdk.model.Acs;
import co.torvivia.tinodesdk.model.Drafty;
import co.torvivia.tinodesdk.model.MsgServerData;
import co.torvivia.tinodesdk.model.Subscription;
import co.torvivia.tinodesdk.model.TheCard;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.regex.Pattern;

import kotlin.Result;

public final class MessageActionHandler implements EntryMapper, BackHandler, BufferEnqueuer, Supplier, ActionModeCallback, TabMenuCallback, ChildBoundsCallback, TaskCompleteListener, SizeCheck, BitmapAllowance {
    /**
     * Only `closeQuietly` and `runTask` branch on this value; the special-purpose constructors fix
     * it at 22, 24, 25 or 26, and the int-only constructor reads it to choose the target.
     */
    public final int kind;
    /**
     * Set by the constructors; each method reinterprets it as its own type, so one instance is
     * only usable through the interface its target matches.
     */
    public Object target;

    /**
     * Accepts a size only when both sides are over 100 pixels; a dimension that is not a
     * `PixelDimension` counts as Integer.MAX_VALUE and so always passes. For example, 200×50 px
     * fails on height, while 150 px width with a non-pixel height passes.
     */
    @Override
    public boolean handleEvent(final ImageSize size) {
        final SizeDimension first = size.width;
        return (first instanceof PixelDimension ? ((PixelDimension) first).px : Integer.MAX_VALUE) > 100
                && (size.height instanceof PixelDimension ? ((PixelDimension) size.height).px : Integer.MAX_VALUE) > 100;
    }

    /**
     * Ends selection mode and redraws the rows that were selected; `selectedItems` must be
     * non-null on entry because its size is read without a check.
     */
    @Override
    public void clearSelection(final ActionMode mode) {
        final MessagesAdapter adapter = (MessagesAdapter) this.target;
        final SparseBooleanArray selected = adapter.selectedItems;
        // Cleared before the notifications so the rebound rows already see no selection and draw
        // unselected.
        adapter.selectedItems = null;
        // Small selections are redrawn row by row, larger ones with one full refresh: 3 selected
        // rows give 3 `notifyItemChanged` calls, 10 give a single `notifyDataSetChanged`.
        if (selected.size() < 6) {
            for (int i = 0; i < selected.size(); ++i) {
                adapter.notifyItemChanged(selected.keyAt(i));
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View getChildViewAt(final int index) {
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) this.target).getChildAt(index);
    }

    /**
     * Returns the child's outer right edge: its decorated right plus its right margin, e.g. 500 +
     * 16 = 516.
     */
    @Override
    public int getEndMargin(final View view) {
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return androidx.recyclerview.widget.RecyclerView.LayoutManager.getDecoratedRight(view) + layoutParams.rightMargin;
    }

    @Override
    public int getPaddingStart() {
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) this.target).getPaddingLeft();
    }

    /**
     * Right bound of the content area: layout width minus right padding, e.g. 1080 - 32 = 1048.
     */
    @Override
    public int getScrollRange() {
        final androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = (androidx.recyclerview.widget.RecyclerView.LayoutManager) this.target;
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    /**
     * Returns the child's outer left edge: its decorated left minus its left margin, e.g. 40 - 16
     * = 24.
     */
    @Override
    public int getStartMargin(final View view) {
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return androidx.recyclerview.widget.RecyclerView.LayoutManager.getDecoratedLeft(view) - layoutParams.leftMargin;
    }

    /**
     * Builds the change map for a pointer batch by pairing each current sample with the stored
     * previous state of the same id. The target map keeps that state only for pointers that are
     * still down.
     */
    public InternalPointerEvent updateSnapshotState(final PointerInputBatch batch, final androidx.compose.ui.platform.d view) {
        final LongKeyedMap previous = (LongKeyedMap) this.target;
        final List<PointerEventData> changes = batch.changes;
        final LongKeyedMap current = new LongKeyedMap(changes.size());
        for (int n = changes.size(), i = 0; i < n; ++i) {
            final PointerEventData data = changes.get(i);
            final long id = data.id;
            final PointerSnapshot snapshot = (PointerSnapshot) previous.get(id);
            long previousUptime;
            long previousPosition;
            boolean previousDown;
            // An id with no stored state is treated as newly pressed: its previous uptime and
            // position equal the current ones and it was not down before.
            if (snapshot == null) {
                previousUptime = data.uptime;
                previousPosition = data.position;
                previousDown = false;
            }
            else {
                previousUptime = snapshot.uptime;
                previousDown = snapshot.down;
                // The previous position is computed from the stored screen position through
                // `view.G`, not copied from the snapshot.
                previousPosition = view.G(snapshot.screenPosition);
            }
            final long key = data.id;
            current.set(new PointerChange(key, data.uptime, data.position, data.down, data.pressure, previousUptime, previousPosition, previousDown, data.type, data.historical, data.scrollDelta, data.originalEventPosition, data.flags, data.classification), key);
            final boolean down = data.down;
            // Pointers still down are stored for the next batch; released ones are removed, so a
            // later press with the same id starts with no history.
            if (down) {
                previous.set(new PointerSnapshot(data.uptime, data.screenPosition, down), id);
            }
            else {
                previous.remove(id);
            }
        }
        final InternalPointerEvent event = new InternalPointerEvent();
        event.changes = current;
        event.input = batch;
        return event;
    }

    /**
     * Queues a prefetch for the item at `index` and returns its handle, or the empty handle when
     * the prefetch state has no scheduler record.
     */
    public static PrefetchHandle schedulePrefetch(final MessageActionHandler handler, final int index) {
        final androidx.compose.foundation.lazy.b state = (androidx.compose.foundation.lazy.b) handler.target;
        final SnapshotScope scope = SnapshotKit.currentScope();
        ReadObserver observer;
        if (scope != null) {
            observer = scope.getReadObserver();
        }
        else {
            observer = null;
        }
        // Read the layout info without recording the read in the current snapshot.
        final SnapshotScope previous = SnapshotKit.enter(scope);
        MeasureResultInfo layoutInfo;
        try {
            layoutInfo = (MeasureResultInfo) state.f.getValue();
        }
        finally {
            // Runs in `finally` so the previous snapshot scope is restored even if reading the
            // value throws.
            SnapshotKit.restore(scope, previous, observer);
        }
        final PrefetchState prefetchState = state.q;
        final long constraints = layoutInfo.childConstraints;
        final boolean urgent = state.d;
        final PrefetchCallback callback = new PrefetchCallback(index, layoutInfo);
        final LinkedRecord record = prefetchState.schedulerRecord;
        if (record != null) {
            final ItemFactory factory = prefetchState.itemFactory;
            final PrefetchScheduler scheduler = (PrefetchScheduler) record.owner;
            final boolean handlerBased = scheduler instanceof HandlerPrefetchScheduler;
            final PrefetchRequest request = new PrefetchRequest(record, index, factory, callback);
            request.constraints = new ConstraintsValue(constraints);
            // A handler-based scheduler collects requests in its pending list with priority 1 when
            // urgent and 0 otherwise. It posts itself only when `posted` is false, so a burst of
            // requests shares a single post.
            if (handlerBased) {
                if (urgent) {
                    final HandlerPrefetchScheduler handlerScheduler = (HandlerPrefetchScheduler) scheduler;
                    handlerScheduler.pending.add(new PendingPrefetch(1, request));
                    if (!handlerScheduler.posted) {
                        handlerScheduler.posted = true;
                        handlerScheduler.handler.post(handlerScheduler);
                    }
                }
                else {
                    final HandlerPrefetchScheduler handlerScheduler = (HandlerPrefetchScheduler) scheduler;
                    handlerScheduler.pending.add(new PendingPrefetch(0, request));
                    if (!handlerScheduler.posted) {
                        handlerScheduler.posted = true;
                        handlerScheduler.handler.post(handlerScheduler);
                    }
                }
            }
            else {
                // Any other scheduler receives the request directly.
                scheduler.schedule(request);
            }
            Tracing.traceCounter(index, "compose:lazy:schedule_prefetch:index");
            return request;
        }
        return EmptyPrefetchHandle.INSTANCE;
    }

    /**
     * Completes the record and reads a snapshot for its entry key under the cache lock, so no
     * other thread changes the cache between the two steps. Returns null when no snapshot is
     * found.
     */
    public DiskSnapshot acquireDiskSnapshot() {
        final LinkedRecord record = (LinkedRecord) this.target;
        final coil.disk.a cache = (coil.disk.a) record.owner;
        CacheSnapshot snapshot;
        synchronized (cache) {
            record.complete(true);
            snapshot = cache.l(((coil.disk.a.Entry) record.entry).key);
        }
        return (snapshot != null) ? new DiskSnapshot(snapshot) : null;
    }

    /**
     * Reports whether hardware bitmaps may be allocated, recounting open file descriptors only
     * occasionally. Because `checkCount++ >= 30` tests the value before incrementing, a recount
     * happens on the 31st call after a reset, or sooner once 30 seconds have passed since the last
     * count.
     */
    @Override
    public boolean isEnabled() {
        final FileDescriptorCounter counter = FileDescriptorCounter.INSTANCE;
        final Logger logger = (Logger) this.target;
        boolean allowed;
        synchronized (counter) {
            if (FileDescriptorCounter.checkCount++ >= 30 || SystemClock.uptimeMillis() > FileDescriptorCounter.lastCheckTime + 30000L) {
                boolean belowLimit = false;
                FileDescriptorCounter.checkCount = 0;
                FileDescriptorCounter.lastCheckTime = SystemClock.uptimeMillis();
                final String[] list = FileDescriptorCounter.descriptorDir.list();
                // A null listing counts as zero descriptors, which leaves hardware bitmaps
                // allowed.
                final int length = (list == null ? new String[0] : list).length;
                // The limit is 800 entries: 799 still allows hardware bitmaps, 800 or more
                // disables them until a later recount finds fewer.
                if (length < 800) {
                    belowLimit = true;
                }
                FileDescriptorCounter.hardwareBitmapsAllowed = belowLimit;
                // The warning is written only when a logger target was supplied; the result is
                // stored either way.
                if (!belowLimit && logger != null) {
                    Log.println(Log.WARN, "FileDescriptorCounter", "Unable to allocate more hardware bitmaps. Number of used file descriptors: " + length);
                }
            }
            allowed = FileDescriptorCounter.hardwareBitmapsAllowed;
        }
        return allowed;
    }

    /**
     * Only kind 0 closes its target; any other kind returns without action. A failure from
     * `close`, checked or not, is rethrown unchanged through `sneakyThrow`.
     */
    public void closeQuietly(final Throwable t) {
        try {
            switch (this.kind) {
                case 0:
                    ((AutoCloseable) this.target).close();
                    return;
                default:
                    return;
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Inflates the selection menu and hides delete for topics where deletion is restricted.
     */
    @Override
    public boolean onMessageActionCreate(final ActionMode mode, final Menu menu) {
        final MessagesAdapter adapter = (MessagesAdapter) this.target;
        adapter.activity.getMenuInflater().inflate(R.menu.menu_message_selected, menu);
        menu.findItem(R.id.action_delete).setVisible(!ChatTopic.isDeleteRestricted(adapter.topicName));
        return true;
    }

    /**
     * Creates the selection array on first use. Reply and forward are shown only for zero or one
     * selected message, since both act on one message.
     */
    @Override
    public boolean onMessageActionPrepare(final ActionMode mode, final Menu menu) {
        final MessagesAdapter adapter = (MessagesAdapter) this.target;
        if (adapter.selectedItems == null) {
            adapter.selectedItems = new SparseBooleanArray();
        }
        final int size = adapter.selectedItems.size();
        menu.findItem(R.id.action_reply).setVisible(size <= 1);
        menu.findItem(R.id.action_forward).setVisible(size <= 1);
        return true;
    }

    /**
     * Wraps each map entry with the converter held as target; a new wrapper is made per call.
     */
    @Override
    public Object apply(final Object o) {
        final Map.Entry entry = (Map.Entry) o;
        final EntryConverter converter = (EntryConverter) this.target;
        return new ConvertedEntry(entry, converter);
    }

    @Override
    public Object get() {
        final Context context = ((ContextHolder) this.target).context;
        return new ContextComponent(context);
    }

    @Override
    public void flush() {
    }

    @Override
    public void waitUntilQueueingComplete() {
    }

    @Override
    public void onTabReselected(final TabMenu menu) {
    }

    /**
     * Switches the content area to the tab's fragment, reusing one found by tag and creating it
     * otherwise. Returns true without changes when the fragment manager has already saved its
     * state, because no transaction may be committed then.
     */
    @Override
    public boolean onTabSelected(final TabMenu menu, final MenuItem menuItem) {
        final BottomNavigationView bottomNavigationView = (BottomNavigationView) this.target;
        final ItemSelectedListener listener = bottomNavigationView.e;
        if (listener != null) {
            final ChatsActivity chatsActivity = (ChatsActivity) ((ActivityListener) listener).activity;
            final int tab = ChatsActivity.tabIndex;
            final int itemId = menuItem.getItemId();
            final FragmentManager stack = chatsActivity.getSupportFragmentManager();
            if (stack.isStateSaved()) {
                return true;
            }
            stack.executePendingTransactions();
            // Pops the back stack so the tab switch starts from the root content.
            stack.popTo(-1, 1);
            // Tags are "contacts" for the messages tab and "social:" plus the page for the others.
            // For example, the discover item gives "social:discover", and any id that matches none
            // of the named tabs falls through to page "me".
            String tag = "contacts";
            String page;
            if (itemId == R.id.tab_contacts) {
                page = "contacts";
            }
            else if (itemId == R.id.tab_discover) {
                page = "discover";
            }
            else {
                page = "me";
            }
            if (itemId != R.id.tab_messages) {
                tag = "social:".concat(page);
            }
            BaseFragment fragment = stack.findFragmentByTag(tag);
            final FragmentTransaction txn = new FragmentTransaction(stack);
            // Queues an operation for every fragment in the content container and caps it at
            // STARTED, so only the fragment shown afterwards reaches RESUMED.
            for (final BaseFragment child : stack.added) {
                if (child.containerId == R.id.contentFragment) {
                    final FragmentManager owner = child.manager;
                    // A fragment owned by another manager cannot be changed by this transaction,
                    // so the method stops and returns false.
                    if (owner != null && owner != txn.manager) {
                        Checks.illegalState("Cannot hide Fragment attached to a different FragmentManager. Fragment " + child);
                        return false;
                    }
                    txn.addOp(new TransactionOp(4, child));
                    txn.setMaxState(child, Lifecycle.State.STARTED);
                }
            }
            if (fragment == null) {
                // The messages tab gets a ChatsFragment; every other tab gets a SocialFragment for
                // its page with an empty second argument.
                fragment = itemId == R.id.tab_messages ? new ChatsFragment() : SocialFragment.newInstance(page, "");
                txn.addFragment(R.id.contentFragment, fragment, tag, 1);
            }
            txn.showFragment(fragment);
            txn.setMaxState(fragment, Lifecycle.State.RESUMED);
            txn.setPrimaryFragment(fragment);
            // Committed synchronously and flushed so the fragment is in place before the activity
            // is told the tab changed.
            txn.commitNow();
            stack.executePendingTransactions();
            chatsActivity.onTabSwitched();
        }
        return false;
    }

    /**
     * Bridges a finished task to a waiting coroutine: an exception resumes it with a failure, a
     * cancelled task cancels it, and otherwise it resumes with the task's result.
     */
    @Override
    public void onComplete(final TaskResult taskResult) {
        final Exception error = taskResult.getException();
        if (error == null) {
            if (((CompletedTask) taskResult).canceled) {
                ((kotlinx.coroutines.CancellableContinuation) this.target).cancel(null);
            }
            else {
                ((kotlinx.coroutines.CancellableContinuation) this.target).resumeWith(taskResult.getResult());
            }
        }
        else {
            final kotlinx.coroutines.CancellableContinuation continuation = (kotlinx.coroutines.CancellableContinuation) this.target;
            continuation.resumeWith(new Result.Failure(error));
        }
    }

    /**
     * Forwards to MediaCodec with offset 0; note the framework call takes size before the
     * presentation time, the reverse of this method's parameters.
     */
    @Override
    public void queueInputBuffer(final int index, final long presentationTimeUs, final int size, final int flags) {
        ((MediaCodec) this.target).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public void queueSecureBuffer(final int index, final CryptoData cryptoData, final long presentationTimeUs, final int flags) {
        ((MediaCodec) this.target).queueSecureInputBuffer(index, 0, cryptoData.frameworkInfo, presentationTimeUs, flags);
    }

    /**
     * Logs the error, then posts it for listeners only when the dispatcher has a handler; without
     * one the error is only logged.
     */
    public void reportAudioSinkError(final Exception ex) {
        Log.e("MediaCodecAudioRenderer", "Audio sink error", ex);
        final AudioEventDispatcher dispatcher = ((AudioRenderer) this.target).eventDispatcher;
        if (dispatcher.handler != null) {
            dispatcher.handler.post(new DispatchTask(dispatcher, ex, 8));
        }
    }

    /**
     * Handles a tapped action in selection mode. Returns false only for unrecognized item ids; a
     * recognized action whose preconditions fail still returns true at the end.
     */
    @Override
    public boolean onMessageActionSelected(final ActionMode mode, final MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        final MessagesAdapter adapter = (MessagesAdapter) this.target;
        final MessageActivity activity = adapter.activity;
        final SparseBooleanArray selected = adapter.selectedItems;
        TheCard card = null;
        boolean plural = false;
        int[] positions;
        // Positions come from the sparse array's keys in ascending order, so `positions[0]` used
        // by edit, reply, forward and pin is the lowest selected position.
        if (selected != null && selected.size() != 0) {
            final int size = adapter.selectedItems.size();
            positions = new int[size];
            for (int index = 0; index < size; index++) {
                positions[index] = adapter.selectedItems.keyAt(index);
            }
        }
        else {
            positions = null;
        }
        if (itemId == R.id.action_edit) {
            if (positions != null) {
                MessagesAdapter.startAction(adapter, UiUtils.MsgAction.EDIT, positions[0]);
                return true;
            }
        }
        else if (itemId == R.id.action_delete) {
            if (positions != null) {
                final ChatTopic topic = AppConfig.getTorvivia().getTopic(adapter.topicName);
                if (topic != null) {
                    final Acs acs = topic.description.acs;
                    // Only users with delete permission outside channels get the custom dialog
                    // with a checkbox for deleting for others; everyone else sees a plain message.
                    final boolean deleter = acs != null && acs.isDeleter();
                    final DialogBuilder builder = new DialogBuilder(activity);
                    if (positions.length > 1) {
                        plural = true;
                    }
                    builder.setTitle(activity.getText(plural ? R.string.delete_message_title_plural : R.string.delete_message_title_single));
                    builder.setNegativeButton(activity.getText(android.R.string.cancel), null);
                    final int singleMessage = R.string.confirm_delete_message_single;
                    if (deleter && !ChatTopic.isChannel(adapter.topicName)) {
                        final View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_confirm_delete, null);
                        ((TextView) dialogView.findViewById(R.id.confirmDelete))
                                .setText(plural ? R.string.confirm_delete_message_plural : singleMessage);
                        final TextView checkBox = (CheckBox) dialogView.findViewById(R.id.deleteForAll);
                        // In one-to-one topics the checkbox names the peer by the card's full
                        // name, falling back to the topic name when no card is available.
                        if (ChatTopic.typeOf(adapter.topicName) == Topic.TopicType.P2P) {
                            final ChatTopic found = AppConfig.getTorvivia().getTopic(adapter.topicName);
                            ChatTopic peerTopic;
                            if (!(found instanceof ContactTopic)) {
                                peerTopic = null;
                            }
                            else {
                                peerTopic = (ContactTopic) found;
                            }
                            if (peerTopic != null) {
                                card = (VxCard) peerTopic.description.pub;
                            }
                            checkBox.setText(activity.getString(R.string.delete_for_peer, card != null ? card.fn : adapter.topicName));
                        }
                        else {
                            checkBox.setText(R.string.delete_for_everybody);
                        }
                        builder.setView(dialogView);
                    }
                    else {
                        final int msg = plural ? R.string.confirm_delete_message_plural : singleMessage;
                        final AlertParams params = builder.params;
                        params.message = activity.getText(msg);
                    }
                    // The OK handler receives all selected positions, so the chosen messages are
                    // deleted only after confirmation.
                    builder.setPositiveButton(activity.getText(android.R.string.ok), new DialogClickHandler(2, adapter, positions));
                    builder.show();
                    return true;
                }
            }
        }
        else if (itemId == R.id.action_copy) {
            // Builds one entry per message, "\n[" + sender + "]: " + formatted content + "; " +
            // time. Positions are walked from highest to lowest, so the text lists them in that
            // order.
            if (positions != null && positions.length != 0) {
                final StringBuilder sb = new StringBuilder();
                final ChatTopic topic = AppConfig.getTorvivia().getTopic(adapter.topicName);
                if (topic != null) {
                    for (int i = positions.length - 1; i >= 0; --i) {
                        final int position = positions[i];
                        final MsgServerData message = adapter.getMessage(position);
                        if (message != null) {
                            sb.append("\n[");
                            // The self topic labels every entry as a note. Other topics use the
                            // subscriber's full name when known, then the raw sender id, then a
                            // generic unknown label.
                            if (topic.isSelfTopic()) {
                                sb.append(activity.getString(R.string.note));
                            }
                            else if (message.from != null) {
                                final Subscription subscription = topic.getSubscription(message.from);
                                String name;
                                if (subscription != null && subscription.pub != null) {
                                    name = ((VxCard) subscription.pub).fn;
                                }
                                else {
                                    name = message.from;
                                }
                                sb.append(name);
                            }
                            else {
                                sb.append(activity.getString(R.string.unknown));
                            }
                            sb.append("]: ");
                            if (message.content != null) {
                                sb.append(message.content.format(new TextFormatter(activity, 0.0F)));
                            }
                            sb.append("; ");
                            final Date ts = message.ts;
                            final Pattern pattern = DateFormats.PATTERN;
                            String time;
                            if (ts != null) {
                                // Time only for today, date and time for this year, full format otherwise.
                                final Calendar now = Calendar.getInstance();
                                final Calendar sent = Calendar.getInstance();
                                sent.setTime(ts);
                                time = sent.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                                        ? sent.get(Calendar.MONTH) == now.get(Calendar.MONTH) && sent.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)
                                        ? DateFormat.getTimeInstance(DateFormat.SHORT).format(sent.getTime())
                                        : DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(sent.getTime())
                                        : DateFormat.getInstance().format(sent.getTime());
                            }
                            else {
                                time = "unknown";
                            }
                            sb.append(time);
                        }
                        // Each copied position is deselected even when its message could not be
                        // read, so the whole selection is cleared.
                        adapter.toggleSelectionAt(position);
                        adapter.notifyItemChanged(position);
                    }
                    adapter.updateSelectionMode();
                    // A length over 1 means at least one entry was written. Removing the first
                    // character drops the leading newline, so the text starts with "[".
                    if (sb.length() > 1) {
                        sb.deleteCharAt(0);
                        final String string = sb.toString();
                        final ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboardManager != null) {
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("message text", string));
                            return true;
                        }
                    }
                }
            }
        }
        else {
            if (itemId == R.id.action_send_now) {
                // Send-now ignores the selection and hands a pending-send task to the activity's
                // executor.
                activity.sendExecutor.submit(new PendingSendTask(activity, -1L));
                return true;
            }
            if (itemId == R.id.action_reply) {
                if (positions != null) {
                    MessagesAdapter.startAction(adapter, UiUtils.MsgAction.REPLY, positions[0]);
                    return true;
                }
            }
            else if (itemId == R.id.action_forward) {
                if (positions != null) {
                    // Forwarding uses only the lowest selected message, and it is deselected
                    // before the forward dialog opens.
                    final int position = positions[0];
                    final StoredMessage stored = adapter.getMessage(position);
                    if (stored != null) {
                        adapter.toggleSelectionAt(position);
                        adapter.notifyItemChanged(position);
                        adapter.updateSelectionMode();
                        final Bundle bundle = new Bundle();
                        // The forward header is a fixed prefix followed by the sender's display
                        // name; the topic name stands in as the mention target when the message
                        // has no sender.
                        final String header = "\u27a6 " + adapter.senderName(stored);
                        String from;
                        if ((from = stored.from) == null) {
                            from = adapter.topicName;
                        }
                        bundle.putSerializable("content_to_forward", stored.content.forwardedContent());
                        bundle.putSerializable("forwarding_from_user", Drafty.mention(header, from));
                        bundle.putString("forwarding_from_topic", adapter.topicName);
                        final ForwardToFragment fragment = new ForwardToFragment();
                        fragment.setArguments(bundle);
                        fragment.show(activity.getSupportFragmentManager(), "forward_to");
                        return true;
                    }
                }
            }
            else {
                if (itemId != R.id.action_pin && itemId != R.id.action_unpin) {
                    return false;
                }
                if (positions != null) {
                    final int position = positions[0];
                    final boolean pin = itemId == R.id.action_pin;
                    // Pin and unpin share one path: the message is read from the adapter cursor,
                    // and its sequence id is passed with `pin` true only for the pin item.
                    final MsgServerData message = MessagesAdapter.readMessage(adapter.cursor, position, 0);
                    if (message != null) {
                        activity.pinMessage(message.seq, pin);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Writes through the reflected field in target; the Field constructor has already made it
     * accessible.
     */
    public void setFieldValue(final Serializable s, final Object obj) {
        try {
            ((Field) this.target).set(s, obj);
        }
        catch (IllegalAccessException ex) {
            // An access failure is rethrown unchecked instead of being thrown as a checked exception.
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public void setParameters(final Bundle bundle) {
        ((MediaCodec) this.target).setParameters(bundle);
    }

    @Override
    public void shutdown() {
    }

    @Override
    public void start() {
    }

    /**
     * General constructor used by most callbacks; the caller picks a target matching the interface
     * it will call.
     */
    public MessageActionHandler(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Clears the stored state when the app data was restored from a backup.
    public MessageActionHandler(final Context context) {
        this.kind = 25;
        final SharedPreferences target = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        this.target = target;
        // The no-backup directory is excluded from backups, so a missing marker file means a fresh
        // install or a restore. If preferences already exist when the marker is first created,
        // they came from a backup and are cleared. Later runs find the marker and leave the
        // preferences alone.
        final File file = new File(context.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup");
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    boolean empty;
                    synchronized (this) {
                        empty = target.getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        synchronized (this) {
                            target.edit().clear().commit();
                        }
                    }
                }
            }
            catch (IOException ex) {
                // Failure to create the marker is only logged at debug level; the preferences stay
                // as they are.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + ex.getMessage());
                }
            }
        }
    }

    public MessageActionHandler(final int kind, final boolean flag) {
        this.kind = kind;
    }

    /**
     * Copies the input before storing it, so later changes to the caller's array do not reach the
     * list. A null array gives an empty list with capacity 16.
     */
    public MessageActionHandler(final long[] array) {
        this.kind = 24;
        LongList target;
        if (array != null) {
            final long[] copy = Arrays.copyOf(array, array.length);
            final LongList list = new LongList(copy.length);
            final int size = list.size;
            if (size < 0) {
                Checks.fail("");
                throw null;
            }
            if (copy.length != 0) {
                final int needed = size + copy.length;
                final long[] content = list.values;
                // When capacity falls short, the array grows to the larger of the needed size and
                // 1.5 times the current capacity: capacity 4 with 5 needed becomes 6, capacity 4
                // with 10 needed becomes 10.
                if (content.length < needed) {
                    list.values = Arrays.copyOf(content, Math.max(needed, content.length * 3 / 2));
                }
                final long[] grown = list.values;
                final int currentSize = list.size;
                if (size != currentSize) {
                    ArrayUtil.copyInto(grown, grown, copy.length + size, size, currentSize);
                }
                // Appends the copied values after the current size, then extends the size by their
                // count.
                ArrayUtil.copyInto(copy, grown, size, 0, copy.length);
                list.size += copy.length;
            }
            target = list;
        }
        else {
            target = new LongList(16);
        }
        this.target = target;
    }

    /**
     * Kind 26 gets a TypedStore; every other kind gets an empty LongKeyedMap, the type
     * `updateSnapshotState` expects.
     */
    public MessageActionHandler(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 26: {
                this.target = new TypedStore(19);
                return;
            }
            default: {
                this.target = new LongKeyedMap(null);
                return;
            }
        }
    }

    /**
     * Makes the field accessible once at construction so `setFieldValue` can write non-public
     * fields.
     */
    public MessageActionHandler(final Field target) {
        this.kind = 22;
        this.target = target;
        target.setAccessible(true);
    }

    private final void ignoreError(final Throwable t) {
    }

    /**
     * Kind 0 ignores the call; any other kind runs the deferred action held as target. The result
     * argument is not read.
     */
    public void runTask(final Object result) {
        switch (this.kind) {
            case 0: {
                return;
            }
            default: {
                ((DeferredAction) this.target).run();
                return;
            }
        }
    }

    /**
     * Serializes into a string buffer with the target's settings. An IOException is swallowed, and
     * whatever was written before it is returned.
     */
    public String serializeToString(final Object o) {
        final StringWriter out = new StringWriter();
        try {
            final SerializerSettings settings = (SerializerSettings) this.target;
            final StreamSerializer serializer = new StreamSerializer(out, settings.adapters, settings.htmlSafe, settings.indent, settings.serializeNulls);
            serializer.write(o);
            serializer.finish();
            serializer.writer.flush();
        }
        catch (IOException ex) {}
        return out.toString();
    }

    public void notifyVisibilityChanged(final View view, final int virtualId, final boolean isVisible) {
        ((AutofillManager) this.target).notifyViewVisibilityChanged(view, virtualId, isVisible);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to a type variable is erased, so the original throwable is thrown unchanged.
        // The declared return type lets callers write `throw sneakyThrow(...)`.
        throw (T) thrown;
    }
}
