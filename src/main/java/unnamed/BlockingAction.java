/*
 * A single-method task that computes and returns a value when invoked.
 */
package unnamed;

/** Work that computes a value when invoked. */
public interface BlockingAction {
    Object invoke();
}
