package co.torvivia.tindroid;

import co.torvivia.tinodesdk.model.Description;

import unnamed.BaseFragment;
import unnamed.ChatTopic;
import unnamed.ResultLauncher;
import unnamed.SubscriberInfo;

/**
 * A topic's general settings screen: the topic, and the launcher asked for once the permission is
 * granted.
 */
public final class TopicGeneralFragment extends BaseFragment {
    public ChatTopic topic;
    public ResultLauncher launcher;
    /** The subscriber shown, with the topic's description at the time (ActionTask's last kind). */
    public SubscriberInfo subscriber;
    public Description description;

    public void bindSubscriber(SubscriberInfo subscriber, Description description) {
        this.subscriber = subscriber;
        this.description = description;
    }
}
