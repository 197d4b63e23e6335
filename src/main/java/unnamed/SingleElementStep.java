/*
 * ChangeOperation whose execute writes the source's first argument into the output slot editor and
 * ignores its other parameters. DEFAULT is built with 0, 1, 1.
 */
package unnamed;

public final class SingleElementStep
extends ChangeOperation {
    public static final SingleElementStep DEFAULT;

    static {
        DEFAULT = new SingleElementStep(0, 1, 1);
    }

    public SingleElementStep(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void execute(NodeApplier applier, OperationArgs source, SlotEditor output, RememberTracker rememberTracker, ErrorContext errorContext) {
        output.writeValue(source.argumentAt(0));
    }
}
