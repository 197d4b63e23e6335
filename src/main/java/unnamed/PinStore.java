package unnamed;

import co.torvivia.tindroid.MessagesFragment;

/** The pinned messages of a topic: which one the pinned bar shows; the message list goes to the one selected. */
public final class PinStore {
    public final MessagesFragment page;
    public Object selected;

    public PinStore(MessagesFragment page) {
        this.page = page;
    }

    public void select(Object pinned) {
        selected = pinned;
        page.showPinned((Integer) pinned);
    }
}
