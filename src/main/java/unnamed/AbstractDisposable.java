/*
 * Abstract base joining Subscription and Cancellable that adds no members.
 */
package unnamed;

public abstract class AbstractDisposable implements Subscription, Cancellable {
}
