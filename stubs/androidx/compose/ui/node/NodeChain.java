package androidx.compose.ui.node;

/**
 * Stand-in for Compose's node chain: p is its outer coordinator.
 */
public final class NodeChain {
    public final NodeCoordinator p;

    public NodeChain(NodeCoordinator p) {
        this.p = p;
    }
}
