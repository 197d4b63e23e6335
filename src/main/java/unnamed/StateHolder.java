package unnamed;

/** The state a SupplierHolder makes lazily: the factory's input and a ready instance. */
public final class StateHolder {
    public final Object input;
    public final Object instance;

    public StateHolder(Object input, Object instance) {
        this.input = input;
        this.instance = instance;
    }
}
