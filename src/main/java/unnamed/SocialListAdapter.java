/*
 * Builds each row in code as a horizontal layout with an image child and a text child, and binds
 * it from the fragment's items list, which is read live for both count and content.
 * onCreateViewHolder fixes the child order, picture at 0 and text at 1, that onBindViewHolder
 * relies on when it casts getChildAt.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import chat.nihaoya.app.R;

import co.torvivia.tindroid.SocialFragment;

/** Draws a SocialFragment's rows: an optional picture, the title and the detail line. */
public final class SocialListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final SocialFragment owner;

    public SocialListAdapter(SocialFragment owner) {
        this.owner = owner;
    }

    @Override
    public final int getItemCount() {
        return owner.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(owner.dp(16), owner.dp(12), owner.dp(16), owner.dp(12));
        row.addView(new ImageView(parent.getContext()), new LinearLayout.LayoutParams(owner.dp(44), owner.dp(44)));
        row.addView(new TextView(parent.getContext()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactItem item = owner.items.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        ImageView picture = (ImageView) row.getChildAt(0);
        picture.setImageBitmap(item.bitmap);
        // A row without a bitmap hides its picture with GONE, so the text takes the full width
        // instead of leaving a 44dp gap.
        picture.setVisibility(item.bitmap == null ? android.view.View.GONE : android.view.View.VISIBLE);
        TextView text = (TextView) row.getChildAt(1);
        String title = item.title == null ? "" : item.title;
        // Title and subtitle are joined with a newline only when both are non-empty. For example,
        // title "Ann" with an empty subtitle gives "Ann", and a null title with subtitle "x" gives
        // "x".
        text.setText(item.subtitle == null || item.subtitle.isEmpty() ? title : title.isEmpty() ? item.subtitle : title + "\n" + item.subtitle);
        text.setTextSize(item.header ? 14 : 16);
        text.setTextColor(item.destructive ? 0xFFD32F2F : owner.colorOf(R.color.nihaoya_text));
        // Rows are inert while a submit runs, as ActionClickListener 14 checks busy on each tap.
        row.setOnClickListener(item.action == null ? null : new ActionClickListener(14, new ContactController(owner), item));
        // A row without an action gets no listener and is not clickable, so a recycled row never
        // keeps a previous item's listener.
        row.setClickable(item.action != null);
        row.setContentDescription(text.getText());
    }
}
