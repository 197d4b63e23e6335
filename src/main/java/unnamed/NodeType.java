package unnamed;

/** The node type a drag-and-drop element creates and updates. */
public interface NodeType {
}
