package unnamed;

import co.torvivia.tinodesdk.model.Subscription;

/** A subscriber of a topic as the topic settings screen shows it. */
public final class SubscriberInfo {
    public final Subscription subscription;

    public SubscriberInfo(Subscription subscription) {
        this.subscription = subscription;
    }
}
