/*
 * Lists a topic's members as clickable rows in a vertical LinearLayout, which is the fragment's
 * view. While resumed, it is the topic's metaListener and rebuilds every row on the UI thread
 * whenever meta changes. Each rebuild makes one TopicHolder over the current subscriptions, shared
 * by all rows, and gives each row's ActionClickListener that holder and the row with its position.
 */
package co.torvivia.tindroid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.torvivia.tinodesdk.model.Subscription;
import co.torvivia.tinodesdk.model.TheCard;

import java.util.ArrayList;

import unnamed.ActionClickListener;
import unnamed.BaseFragment;
import unnamed.ChatTopic;
import unnamed.ContactViewHolder;
import unnamed.HostActivity;
import unnamed.TopicHolder;

/** A topic's info page: its members, each with the actions of ActionClickListener kind 16. */
public class TopicInfoFragment extends BaseFragment {
    public ChatTopic topic;

    /** The host activity: the member dialogs are built on it. */
    @Override
    public HostActivity requireContext() {
        return requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rows = new LinearLayout(requireContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        return rows;
    }

    /** The rows follow the members while the page is shown. */
    @Override
    public void onResume() {
        super.onResume();
        HostActivity activity = requireContext();
        // topic must be set before the page resumes; this replaces any listener the topic had.
        topic.metaListener = () -> activity.runOnUiThread(this::bindMembers);
        bindMembers();
    }

    @Override
    public void onPause() {
        super.onPause();
        topic.metaListener = null;
    }

    /** One row a member, named by the member's card; a tap opens the member's dialog. */
    public void bindMembers() {
        // Returns when the view does not exist yet, since the rows live in it.
        if (fragmentView == null) return;
        LinearLayout rows = (LinearLayout) fragmentView;
        // Rows are rebuilt from scratch each time, so removed members disappear and positions
        // match the current array.
        rows.removeAllViews();
        Subscription[] members = topic.getSubscriptions();
        TopicHolder holder = new TopicHolder(this, members, new ArrayList());
        for (int i = 0; i < members.length; i++) {
            ContactViewHolder row = new ContactViewHolder(new TextView(requireContext()));
            // The index into members, the same array the holder is built over.
            row.boundPosition = i;
            // Shows the card's fn when pub is a TheCard; otherwise shows the user id.
            row.nameView.setText(members[i].pub instanceof TheCard ? ((TheCard) members[i].pub).fn : members[i].user);
            // These paddings are pixels, not dp.
            row.nameView.setPadding(32, 24, 32, 24);
            row.nameView.setOnClickListener(new ActionClickListener(16, holder, row));
            rows.addView(row.nameView);
        }
    }
}
