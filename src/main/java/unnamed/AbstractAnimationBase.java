/*
 * Abstract base that joins NodeBase with NodeInterface and declares no members of its own.
 */
package unnamed;

public abstract class AbstractAnimationBase extends NodeBase implements NodeInterface {
}
