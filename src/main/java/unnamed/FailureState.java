/*
 * An OperationState for a failed operation, keeping the Throwable that caused it as given.
 */
package unnamed;

/** An operation that failed, with its cause. */
public final class FailureState extends OperationState {
    public final Throwable throwable;

    public FailureState(Throwable throwable) {
        this.throwable = throwable;
    }
}
