package co.torvivia.tindroid;

import unnamed.BaseFragment;
import unnamed.ChatTopic;
import unnamed.ResultLauncher;

/**
 * A topic's general settings screen: the topic, and the launcher asked for once the permission is
 * granted.
 */
public final class TopicGeneralFragment extends BaseFragment {
    public ChatTopic topic;
    public ResultLauncher launcher;
}
