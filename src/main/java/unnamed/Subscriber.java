package unnamed;

/**
 * A listener in a listener set: the flags of the events it was sent in this pass, whether
 * it was sent any, and whether it was removed.
 */
public final class Subscriber {
    public final Object listener;
    public FlagBits flags = new FlagBits();
    public boolean sent;
    public boolean removed;

    public Subscriber(Object listener) {
        this.listener = listener;
    }
}
