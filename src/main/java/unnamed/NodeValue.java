package unnamed;

/** Compose's Modifier.Node: one node of a modifier chain. */
public abstract class NodeValue {
}
