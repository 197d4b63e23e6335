/*
 * Bundles three raw Suppliers; graph asks graphProvider on every call, so whether each call gives
 * a new graph depends on that supplier.
 */
package unnamed;

import java.util.function.Supplier;

/** The providers a camera graph is built from: its config, its stream map and the graph itself. */
public final class GraphProviders {
    public final Supplier config;
    public final Supplier streamMap;
    public final Supplier graphProvider;

    public GraphProviders(Supplier config, Supplier streamMap, Supplier graphProvider) {
        this.config = config;
        this.streamMap = streamMap;
        this.graphProvider = graphProvider;
    }

    public Object graph() {
        return graphProvider.get();
    }
}
