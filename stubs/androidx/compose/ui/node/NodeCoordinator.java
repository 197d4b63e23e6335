package androidx.compose.ui.node;

/**
 * Stand-in for Compose's node coordinator: O0 is its z-index.
 */
public final class NodeCoordinator {
    public final float O0;

    public NodeCoordinator(float zIndex) {
        this.O0 = zIndex;
    }
}
