package unnamed;

import kotlin.Lazy;

/**
 * What an IndexedSupplier draws from: a factory a that builds an instance from the state's a,
 * and the lazily made state d.
 */
public final class SupplierHolder {
    public final Invokable a;
    public final Lazy d;

    public SupplierHolder(Invokable a, Lazy d) {
        this.a = a;
        this.d = d;
    }
}
