/*
 * Passes a selected pin to the page's showPinned; the pinned value must be an Integer, else the
 * cast throws.
 */
package unnamed;

import co.torvivia.tindroid.MessagesFragment;

/** The pinned messages of a topic's page: the message list goes to the one selected. */
public final class PinStore {
    public final MessagesFragment page;

    public PinStore(MessagesFragment page) {
        this.page = page;
    }

    public void select(Object pinned) {
        page.showPinned((Integer) pinned);
    }
}
