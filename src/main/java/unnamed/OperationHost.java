/*
 * Links a transition operation to the controller that tracks its container's running operations.
 */
package unnamed;

/** Where a transition operation runs: the controller of its container. */
public final class OperationHost {
    public final OperationController controller;

    public OperationHost(OperationController controller) {
        this.controller = controller;
    }
}
