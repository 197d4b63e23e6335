/*
 * Dispatches on kind when invoked with a slot; target and editor are stored for the kinds that
 * need them.
 */
package unnamed;

/**
 * What a change does with a slot it visits. Kind 3 forgets the slot's value through the tracker.
 */
public final class SlotCallback {
    public final int kind;
    public final Object target;
    public final Object editor;

    public SlotCallback(int kind, Object target, Object editor) {
        this.kind = kind;
        this.target = target;
        this.editor = editor;
    }

    public void invoke(Object slot) {
        // Kinds other than 3 match no case and do nothing.
        switch (kind) {
            case 3:
                ((RememberTracker) target).forget(slot);
                break;
        }
    }
}
