package unnamed;

/** The pinned messages of a topic: which one the pinned bar shows. */
public final class PinStore {
    public Object selected;

    public void select(Object pinned) {
        selected = pinned;
    }
}
