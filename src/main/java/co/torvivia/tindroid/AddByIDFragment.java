/*
 * Builds its page in code: an id field, a start button handled by ActionClickListener 4, and a
 * button that asks the host activity to show the create_group page.
 */
package co.torvivia.tindroid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import chat.nihaoya.app.R;

import unnamed.ActionClickListener;
import unnamed.BaseFragment;

/** Starts a chat with a user or group typed in by id (ActionClickListener kind 4). */
public class AddByIDFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        EditText id = new EditText(requireContext());
        // The field gets a resource id, so it can be looked up by that id instead of through a
        // held reference.
        id.setId(R.id.editId);
        id.setHint(R.string.hint_chat_id);
        root.addView(id);
        Button start = new Button(requireContext());
        start.setText(R.string.start_chat);
        start.setOnClickListener(new ActionClickListener(4, this, requireActivity()));
        root.addView(start);
        Button group = new Button(requireContext());
        group.setText("新建群组");
        // No arguments are passed, so the group page starts empty.
        group.setOnClickListener(v -> requireActivity().showFragment("create_group", null));
        root.addView(group);
        return root;
    }
}
