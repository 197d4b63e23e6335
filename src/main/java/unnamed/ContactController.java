/*
 * Holds the social-list page that owns a row.
 */
package unnamed;

import co.torvivia.tindroid.SocialFragment;

/** A row of the social list; its item's action runs unless the owning page is busy (ActionClickListener 14). */
public final class ContactController {
    public final SocialFragment owner;

    public ContactController(SocialFragment owner) {
        this.owner = owner;
    }
}
