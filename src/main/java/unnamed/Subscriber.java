package unnamed;

/**
 * A listener in a listener set: the flags of the events it was sent in this pass (b), whether
 * it was sent any (c), and whether it was removed (d).
 */
public final class Subscriber {
    public final Object a;
    public FlagBits b = new FlagBits();
    public boolean c;
    public boolean d;

    public Subscriber(Object a) {
        this.a = a;
    }
}
