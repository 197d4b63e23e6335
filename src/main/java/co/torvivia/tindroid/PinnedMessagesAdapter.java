/*
 * Turns the topic's pins list into pager pages made of plain TextViews. Each bind makes a new
 * PinnedMessageFragment with the pin's seq and position, records it in pinnedFragments for
 * MessagesFragment.showPinned, and sends a tap on the page to the host's pinStore.
 */
package co.torvivia.tindroid;

import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.ActionClickListener;

/** The pages of the pinned bar: one per pinned seq in the topic's "pins" aux data. */
public final class PinnedMessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MessagesFragment host;
    public final MessagesFragment messages;
    /** The page of each position that has been bound. */
    public final SparseArray<MessagesFragment.PinnedMessageFragment> pinnedFragments = new SparseArray<>();

    public PinnedMessagesAdapter(MessagesFragment host, MessagesFragment messages) {
        this.host = host;
        this.messages = messages;
    }

    private List<?> pins() {
        // No topic, or anything other than a List under pins, counts as no pins, so the pager
        // shows zero pages.
        Object pins = messages.topic == null ? null : messages.topic.g.get("pins");
        return pins instanceof List ? (List<?>) pins : List.of();
    }

    @Override
    public int getItemCount() {
        return pins().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessagesFragment.PinnedMessageFragment page = new MessagesFragment.PinnedMessageFragment();
        // Each pin must be a Number; its int value is the seq.
        page.seq = ((Number) pins().get(position)).intValue();
        page.pinned = position;
        page.textView = holder.itemView;
        // Binding a position again replaces its page, so the map holds the latest page for each
        // bound position.
        pinnedFragments.put(position, page);
        page.bindText((TextView) holder.itemView);
        holder.itemView.setOnClickListener(new ActionClickListener(10, page, host.pinStore));
    }
}
