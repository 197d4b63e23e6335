/*
 * Ties a topic info fragment to the member array it shows, indexed by list position, and to the
 * list of its event consumers.
 */
package unnamed;

import co.torvivia.tindroid.TopicInfoFragment;
import co.torvivia.tinodesdk.model.Subscription;

import java.util.List;

/**
 * A topic's member list on the topic info screen: the members by position and the consumers of its
 * events.
 */
public final class TopicHolder {
    public final TopicInfoFragment fragment;
    public final Subscription[] subscriptions;
    /**
     * A raw List, so the element type is never checked.
     */
    public final List consumers;

    public TopicHolder(TopicInfoFragment fragment, Subscription[] subscriptions, List consumers) {
        this.fragment = fragment;
        this.subscriptions = subscriptions;
        this.consumers = consumers;
    }
}
