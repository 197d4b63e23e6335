/*
 * Subclasses supply execute, which receives the applier, the operation's arguments, the slot
 * editor, the remember tracker and an error context; the three ints are fixed at construction.
 */
package unnamed;

/**
 * One change a composition records and the Compose runtime plays back on the slot table.
 */
public abstract class ChangeOperation {
    public final int ints;
    public final int objects;
    public final int id;

    public ChangeOperation(int ints, int objects, int id) {
        this.ints = ints;
        this.objects = objects;
        this.id = id;
    }

    public abstract void execute(NodeApplier applier, OperationArgs args, SlotEditor editor, RememberTracker tracker, ErrorContext context);
}
