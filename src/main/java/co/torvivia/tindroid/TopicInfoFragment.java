package co.torvivia.tindroid;

import unnamed.BaseFragment;
import unnamed.ChatTopic;
import unnamed.HostActivity;

/** A topic's info page: its members, each with the actions of ActionClickListener kind 16. */
public class TopicInfoFragment extends BaseFragment {
    public ChatTopic topic;

    /** The host activity: the member dialogs are built on it. */
    @Override
    public HostActivity requireContext() {
        return requireActivity();
    }
}
