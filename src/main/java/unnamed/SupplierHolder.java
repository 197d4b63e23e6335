package unnamed;

import kotlin.Lazy;

/**
 * What an IndexedSupplier draws from: a factory that builds an instance from the state's input,
 * and the lazily made state.
 */
public final class SupplierHolder {
    public final Invokable factory;
    public final Lazy state;

    public SupplierHolder(Invokable factory, Lazy state) {
        this.factory = factory;
        this.state = state;
    }
}
