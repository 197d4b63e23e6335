/*
 * Read-only bidirectional iterator over positions 0 to size. A subclass supplies elementAt and
 * this class moves the cursor.
 */
package unnamed;

public abstract class FixedSizeListIterator extends UnmodifiableListIterator {
    public int cursor;
    public final int size;

    public abstract Object elementAt(int i);

    public FixedSizeListIterator(int length, int index) {
        // Index may equal length; for example (3, 3) starts after the last element.
        com.google.common.base.Preconditions.checkPositionIndex(index, length);
        this.size = length;
        this.cursor = index;
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final Object next() {
        // Returns the element at the cursor and then advances. Past the end it calls
        // ErrorReporter.fail.
        if (hasNext()) {
            Object element = elementAt(this.cursor);
            this.cursor++;
            return element;
        }
        ErrorReporter.fail();
        return null;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            // Decrements first, so previous right after next returns the same element.
            this.cursor--;
            return elementAt(this.cursor);
        }
        ErrorReporter.fail();
        return null;
    }
}
