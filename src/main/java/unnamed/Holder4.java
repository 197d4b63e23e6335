package unnamed;

/** Holds the topic settings screen a subscriber is shown on (ActionTask's last kind). */
public final class Holder4 {
    public final Object fragment;

    public Holder4(Object fragment) {
        this.fragment = fragment;
    }
}
