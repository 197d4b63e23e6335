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
        // Index 0 builds an instance through the supplier's factory from the state's input. Any
        // other index returns the ready instance directly.
        switch (index) {
            case 0:
                return (ProvidedInstance) supplier.factory.invoke(((StateHolder) supplier.state.getValue()).input);
            default:
                return ((StateHolder) supplier.state.getValue()).instance;
        }
    }
}
