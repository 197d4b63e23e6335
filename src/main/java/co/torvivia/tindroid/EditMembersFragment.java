package co.torvivia.tindroid;

import android.os.Bundle;

import co.torvivia.tinodesdk.f;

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        failureHandler = new ErrorToastListener(requireActivity(), 1);
    }
}
