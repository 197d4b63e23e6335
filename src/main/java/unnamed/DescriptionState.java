/*
 * Tracks a topic's last update time and its public data. An incoming description is merged only
 * when it is newer or fills in a missing value.
 */
package unnamed;

import co.torvivia.tinodesdk.model.Description;
import co.torvivia.tinodesdk.model.Mergeable;

import java.util.Date;

public final class DescriptionState {
    public DescriptionOwner owner;
    public String topicName;
    public Date updated;
    public Object pub;

    /**
     * Copies updated and pub straight from the description, and owner starts null. A
     * ClassCastException while taking pub is ignored and leaves pub null.
     */
    public DescriptionState(String topicName, Description description) {
        this.owner = null;
        this.topicName = topicName;
        this.updated = description.updated;
        try {
            this.pub = description.pub;
        } catch (ClassCastException ignored) {
        }
    }

    public final boolean update(Description description) {
        Date current;
        Object newPub;
        Date date = description.updated;
        // The newer description wins: it applies when it has a date and ours is absent or earlier,
        // and then pub is merged rather than replaced. Otherwise pub is filled only if we have
        // none. For example, an older incoming date with a pub, when we already hold a pub,
        // returns false.
        if (date != null && ((current = this.updated) == null || current.before(date))) {
            this.updated = description.updated;
            mergePub(description.pub);
            return true;
        } else if (this.pub != null || (newPub = description.pub) == null) {
            return false;
        } else {
            this.pub = newPub;
            return true;
        }
    }

    public final boolean mergePub(Object newPub) {
        if (newPub == null) {
            return false;
        }
        try {
            // If this check on newPub passes, pub is cleared and the call reports a change.
            if (co.torvivia.tinodesdk.h.w(newPub)) {
                this.pub = null;
                return true;
            }
            Object currentPub = this.pub;
            // An absent or non-Mergeable current value is replaced outright. A Mergeable one
            // returns merge's result. If newPub is not Mergeable, the cast fails, pub stays
            // unchanged and false is returned.
            if (currentPub == null || !(currentPub instanceof Mergeable)) {
                this.pub = newPub;
                return true;
            } else {
                return ((Mergeable) currentPub).merge((Mergeable) newPub);
            }
        } catch (ClassCastException ignored) {
            return false;
        }
    }

    public DescriptionState() {
    }
}
