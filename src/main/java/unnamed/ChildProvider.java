/*
 * A Node that can also return its child Nodes as an array.
 */
package unnamed;

public interface ChildProvider extends Node {
	public Node[] getChildren();
}
