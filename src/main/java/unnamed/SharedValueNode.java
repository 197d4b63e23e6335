/*
 * Subclasses supply onValueChanged; provided and current are plain mutable fields with no change
 * tracking here.
 */
package unnamed;

/**
 * A node that provides a value to its descendants, and holds the value it currently gets.
 */
public abstract class SharedValueNode extends NodeValue implements TraversableKeyNode {
    public NodeValue provided;
    public NodeValue current;

    public abstract void onValueChanged();
}
