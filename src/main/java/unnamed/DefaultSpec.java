/*
 * Defines a change operation whose execute visits the editor's current position with a kind-3 slot
 * callback bound to the tracker and the editor.
 */
package unnamed;

public final class DefaultSpec extends ChangeOperation {
    public static final DefaultSpec DEFAULT = new DefaultSpec(0, 0, 3);

    @Override
    public final void execute(NodeApplier applier, OperationArgs args, SlotEditor editor, RememberTracker tracker, ErrorContext context) {
        editor.visit(editor.position, new SlotCallback(3, tracker, editor));
    }

    public DefaultSpec(int ints, int objects, int id) {
        super(ints, objects, id);
    }
}
