/*
 * Declares no members, so subclasses take on only the ResultListener contract.
 */
package unnamed;

public abstract class AbstractTaskSource implements ResultListener {
}
