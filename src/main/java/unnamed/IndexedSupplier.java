package unnamed;

public final class IndexedSupplier implements Provider {
    public final int index;

    public final SupplierHolder holder;

    public IndexedSupplier(SupplierHolder supplier, int index) {
        this.index = index;
        this.holder = supplier;
    }

    @Override
    public final Object get() {
        int index = this.index;
        SupplierHolder supplier = holder;
        // Index 0 builds an instance through supplier.a from the holder's a. Any other index
        // returns b directly.
        switch (index) {
            case 0:
                return (ProvidedInstance) supplier.a.invoke(((StateHolder) supplier.d.getValue()).a);
            default:
                return ((StateHolder) supplier.d.getValue()).b;
        }
    }
}
