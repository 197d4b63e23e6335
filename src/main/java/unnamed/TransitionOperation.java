/*
 * Holds the host whose controller runs this view's enter or exit transition.
 */
package unnamed;

/** A view's enter or exit transition, run by the controller of its container. */
public final class TransitionOperation {
    public final OperationHost host;

    public TransitionOperation(OperationHost host) {
        this.host = host;
    }
}
