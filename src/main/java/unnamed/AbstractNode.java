/*
 * Abstract class joining the NodeBase superclass with the NodeInterface contract, adding no
 * members.
 */
package unnamed;

public abstract class AbstractNode extends NodeBase implements NodeInterface {
}
