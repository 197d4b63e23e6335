package unnamed;

/** Holds the share screen that a contact is loaded for (ActionTask kind 16). */
public final class Holder {
    public final Object activity;

    public Holder(Object activity) {
        this.activity = activity;
    }
}
