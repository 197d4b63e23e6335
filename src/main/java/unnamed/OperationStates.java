/*
 * Holds the one shared SUCCESS state; the private constructor blocks instances.
 */
package unnamed;

/** The shared operation states. */
public final class OperationStates {
    private OperationStates() {}

    public static final OperationState SUCCESS = new OperationState();
}
