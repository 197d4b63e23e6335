package androidx.compose.ui.node;

/**
 * Stand-in for Compose's renamed layout node: its node chain and its place order (w).
 */
public final class h {
    public final NodeChain R0;
    public final int placeOrder;

    public h(NodeChain chain, int placeOrder) {
        this.R0 = chain;
        this.placeOrder = placeOrder;
    }

    public int w() {
        return placeOrder;
    }
}
