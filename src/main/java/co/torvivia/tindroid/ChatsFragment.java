/*
 * Shows the signed-in account's chats and handles their selection. onResume calls loadChats, which
 * subscribes the topic n() returns and, on success, redraws every row with showChats on the UI
 * thread. A long tap starts an ActionMode with this fragment as its callback. Taps then toggle
 * chats: toggle either redraws or, once nothing is selected, finishes the mode.
 * onDestroyActionMode then clears the selection and reloads.
 */
package co.torvivia.tindroid;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import chat.nihaoya.app.R;

import co.torvivia.tinodesdk.NotConnectedException;
import co.torvivia.tinodesdk.Topic;
import co.torvivia.tinodesdk.model.TheCard;

import java.util.ArrayList;

import unnamed.ActionClickListener;
import unnamed.ActivityBinding;
import unnamed.AppConfig;
import unnamed.BaseFragment;
import unnamed.ClickActionListener;
import unnamed.FailureHandler;
import unnamed.HostActivity;
import unnamed.MultiCallback;

/**
 * The home screen's list of chats: the topics the signed-in account belongs to, as the chat
 * server lists them on the "me" topic. A tap opens the chat (MultiCallback 2); a long tap starts
 * a selection whose delete action asks, then deletes the chats (ClickActionListener 0); the
 * button above starts a new chat (ActionClickListener 7).
 */
public class ChatsFragment extends BaseFragment implements ActionMode.Callback {
    // The selection action mode while one is shown.
    public ActionMode actionMode;
    public boolean inSelection;
    /** The names of the selected chats. */
    public final ArrayList<String> selected = new ArrayList<>();
    /**
     * The container inside the scroll view that showChats empties and refills.
     */
    public LinearLayout rows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        Button start = new Button(requireContext());
        start.setText(R.string.start_chat);
        start.setOnClickListener(new ActionClickListener(7, this, requireActivity()));
        root.addView(start);
        rows = new LinearLayout(requireContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(rows);
        root.addView(scroll);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadChats();
    }

    /** Asks the server for the account's chats, then shows them; a failure goes to the 'me' subscription's handler. */
    public void loadChats() {
        HostActivity activity = requireActivity();
        try {
            AppConfig.getTorvivia().n().subscribe().g(reply -> {
                activity.runOnUiThread(this::showChats);
                return null;
            }, new FailureHandler(6, activity, new ActivityBinding(activity)));
        } catch (NotConnectedException e) {
            // Offline: the chats last read stay.
        }
    }

    /** One row a chat, named by its card, the selected ones marked. */
    public void showChats() {
        // The reply can arrive after the view is gone, and then there is nothing to draw into.
        if (fragmentView == null) return;
        rows.removeAllViews();
        for (Topic topic : AppConfig.getTorvivia().getTopics()) {
            String name = topic.name;
            TextView row = new TextView(requireContext());
            Object pub = topic.description.pub;
            // A card with a non-empty fn gives the title. Otherwise group topics get the topic
            // placeholder and all other topics the contact placeholder.
            row.setText(pub instanceof TheCard && !TextUtils.isEmpty(((TheCard) pub).fn) ? ((TheCard) pub).fn
                    : getString(Topic.typeOf(name) == Topic.TopicType.GRP ? R.string.placeholder_topic_title : R.string.placeholder_contact_title));
            row.setPadding(32, 32, 32, 32);
            // The background is the only selection mark, so every toggle redraws the whole list.
            row.setBackgroundColor(requireContext().getColor(selected.contains(name) ? R.color.nihaoya_surface_muted : R.color.nihaoya_surface));
            // While chats are selected, the handler leaves a tap to the selection.
            row.setOnClickListener(v -> {
                new MultiCallback(2, this, requireActivity()).onTopicSelected(name);
                if (actionMode != null) toggle(name);
            });
            row.setOnLongClickListener(v -> {
                // Only the first long tap starts the mode; later ones just toggle, since the mode
                // is already shown.
                if (actionMode == null) actionMode = requireActivity().startActionMode(this);
                toggle(name);
                return true;
            });
            rows.addView(row);
        }
    }

    private void toggle(String name) {
        // remove returns false when the name was not selected, so one call both tests and
        // unselects: from [a], toggling a gives [] and toggling b gives [a, b].
        if (!selected.remove(name)) selected.add(name);
        // Finishing the mode runs onDestroyActionMode, which clears and reloads, so no redraw is
        // needed here.
        if (selected.isEmpty()) actionMode.finish();
        else showChats();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        menu.add(0, R.id.action_delete, 0, R.string.action_delete);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // false tells the system that the menu built in onCreateActionMode is unchanged.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // The names are copied into an array when the dialog opens, so later changes to selected
        // do not change what is deleted.
        new AlertDialog.Builder(requireContext()).setMessage(R.string.confirm_delete_chats)
                .setPositiveButton(R.string.action_delete, new ClickActionListener(this, selected.toArray(new String[0]), requireActivity(), 0))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }

    /** The selection ended (a delete done, or left): the list is read again. */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Cleared before reloading, so the new rows are drawn unselected and a later long tap
        // starts a new mode.
        actionMode = null;
        selected.clear();
        loadChats();
    }
}
