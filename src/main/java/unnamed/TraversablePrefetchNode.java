/*
 * A node that carries a mutable prefetch state handle. In traversals it identifies itself by a
 * fixed string key that every instance shares.
 */
package unnamed;

public final class TraversablePrefetchNode extends NodeValue implements TraversableKeyNode {

    public PrefetchStateHandle prefetchState;

    @Override
    public final Object traversalKey() {
        return "androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode";
    }
}
