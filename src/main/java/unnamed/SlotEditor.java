/*
 * Keeps slots in a list that is edited at a cursor.
 */
package unnamed;

/**
 * Writes the slots of a composition: values in order, with the position being edited.
 */
public final class SlotEditor {
    public final java.util.ArrayList<Object> slots = new java.util.ArrayList<>();
    public int position;

    public void writeValue(Object value) {
        // Each insert advances the cursor, so writing a then b from position 0 gives [a, b, …].
        slots.add(position++, value);
    }

    public void visit(int index, SlotCallback callback) {
        callback.invoke(slots.get(index));
    }
}
