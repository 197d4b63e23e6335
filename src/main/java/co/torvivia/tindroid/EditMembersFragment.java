/*
 * Lets the user mark group members to remove and ids to add, collected in one MemberChanges that
 * ActionClickListener 8 sends on save. The host must set topic before the view is made, since
 * onCreateView reads its subscriptions. Each row's checkbox updates the two sets through addRow.
 */
package co.torvivia.tindroid;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import co.torvivia.tinodesdk.f;
import co.torvivia.tinodesdk.model.Subscription;
import co.torvivia.tinodesdk.model.TheCard;

import java.util.Set;

import unnamed.ActionClickListener;
import unnamed.AppConfig;
import unnamed.BaseFragment;
import unnamed.ChatTopic;
import unnamed.ErrorToastListener;
import unnamed.MemberChanges;

/**
 * Edits a group's members: the users picked to add and to remove are sent by
 * ActionClickListener kind 8; failures of those requests are shown as toasts.
 */
public class EditMembersFragment extends BaseFragment {
    public ChatTopic topic;
    public final MemberChanges changes = new MemberChanges();
    public f.FailureListener failureHandler;
    public LinearLayout rows;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made in onCreate, once the activity is attached, so it exists before any request it
        // reports on.
        failureHandler = new ErrorToastListener(requireActivity(), 1);
    }

    /**
     * A checked box a member (unchecking one marks the member to remove), a field and 添加 to invite
     * a user by id, and 保存 to send the changes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(requireContext());
        page.setOrientation(LinearLayout.VERTICAL);
        rows = new LinearLayout(requireContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        page.addView(rows);
        for (Subscription member : topic.getSubscriptions()) {
            // Skips the subscription whose user equals the client's A, the value the security page
            // shows as the account's own ID.
            if (!member.user.equals(AppConfig.getTorvivia().A)) {
                addRow(member.user, member.pub instanceof TheCard ? ((TheCard) member.pub).fn : member.user, true);
            }
        }
        EditText id = new EditText(requireContext());
        id.setHint("用户ID");
        page.addView(id);
        Button add = new Button(requireContext());
        add.setText("添加");
        add.setOnClickListener(v -> {
            String uid = id.getText().toString().trim();
            // A repeated id makes add return false, so typing the same id twice gives one row; the
            // field is cleared either way.
            if (!TextUtils.isEmpty(uid) && changes.toAdd().add(uid)) addRow(uid, uid, false);
            id.setText("");
        });
        page.addView(add);
        Button save = new Button(requireContext());
        save.setText("保存");
        save.setOnClickListener(new ActionClickListener(8, this, requireActivity()));
        page.addView(save);
        return page;
    }

    /** A checked box for the user; its changes mark a member to remove, or an added user to invite. */
    public void addRow(String uid, String name, boolean member) {
        CheckBox box = new CheckBox(requireContext());
        box.setText(name);
        box.setChecked(true);
        box.setOnCheckedChangeListener((view, checked) -> {
            // Member rows start checked and unmarked, and unchecking marks them for removal. Added
            // rows start checked and already in toAdd, so unchecking takes them out. For a member,
            // unchecking gives false != true, which adds it to toRemove; checking it again removes
            // it.
            Set<String> marked = member ? changes.toRemove() : changes.toAdd();
            if (checked != member) marked.add(uid);
            else marked.remove(uid);
        });
        rows.addView(box);
    }
}
