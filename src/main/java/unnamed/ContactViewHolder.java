/*
 * A RecyclerView holder whose item view is the name TextView itself.
 */
package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A member row of the topic info list: the member's name, at the position it was bound to. */
public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    /**
     * Written by whoever binds the holder; position() returns this value.
     */
    public int boundPosition;

    public ContactViewHolder(TextView nameView) {
        super(nameView);
        this.nameView = nameView;
    }

    public int position() {
        return boundPosition;
    }
}
