package unnamed;

/** The state a SupplierHolder makes lazily: the factory's input a and a ready instance b. */
public final class StateHolder {
    public final Object a;
    public final Object b;

    public StateHolder(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
