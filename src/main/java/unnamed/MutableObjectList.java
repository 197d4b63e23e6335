/*
 * An array-backed list whose capacity can exceed its size: array holds the elements in slots 0 to
 * size-1. The mutating methods go through ensureMutable and bump modCount. EMPTY is a shared
 * zero-length instance built with isMutable set to false.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class MutableObjectList extends FreezableList implements RandomAccess {
    public static final MutableObjectList EMPTY = new MutableObjectList(new Object[0], 0, false);
    public Object[] array;
    public int size;

    public MutableObjectList(Object[] elements, int size, boolean isMutable) {
        super(isMutable);
        this.array = elements;
        this.size = size;
    }

    @Override
    public final void add(int index, Object element) {
        ensureMutable();
        // An index equal to size appends. When the array is full, capacity grows to size*3/2+1 (4
        // becomes 7, 0 becomes 1), and the elements are copied around the gap so the new slot is
        // left open in one pass.
        if (index >= 0 && index <= this.size) {
            int currentSize = this.size;
            Object[] elements = this.array;
            if (currentSize < elements.length) {
                System.arraycopy(elements, index, elements, index + 1, currentSize - index);
            } else {
                Object[] grown = new Object[((currentSize * 3) / 2) + 1];
                System.arraycopy(elements, 0, grown, 0, index);
                System.arraycopy(this.array, index, grown, index + 1, this.size - index);
                this.array = grown;
            }
            this.array[index] = element;
            this.size++;
            modCount++;
            return;
        }
        throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + this.size);
    }

    @Override
    public final CopyableList copyWithCapacity(int capacity) {
        // The copy is always mutable. capacity must be at least size, and Arrays.copyOf pads the
        // extra slots with null.
        if (capacity >= this.size) {
            return new MutableObjectList(Arrays.copyOf(this.array, capacity), this.size, true);
        }
        throw new IllegalArgumentException();
    }

    public final void checkIndex(int index) {
        // Valid indexes run from 0 to size-1. Slots beyond size are not readable even when the
        // array is larger.
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + this.size);
        }
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return this.array[index];
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        checkIndex(index);
        Object[] elements = this.array;
        Object removed = elements[index];
        int currentSize = this.size;
        // Only the elements after index shift left one place; removing the last element just
        // shrinks size.
        if (index < currentSize - 1) {
            System.arraycopy(elements, index + 1, elements, index, (currentSize - index) - 1);
        }
        this.size--;
        modCount++;
        return removed;
    }

    @Override
    public final Object set(int index, Object element) {
        ensureMutable();
        checkIndex(index);
        Object[] elements = this.array;
        Object previous = elements[index];
        elements[index] = element;
        modCount++;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object element) {
        ensureMutable();
        int currentSize = this.size;
        Object[] elements = this.array;
        // Grows by the same size*3/2+1 rule as the indexed add (10 becomes 16), so an empty
        // backing array still gains a slot.
        if (currentSize == elements.length) {
            this.array = Arrays.copyOf(elements, ((currentSize * 3) / 2) + 1);
        }
        Object[] target = this.array;
        int slot = this.size;
        this.size = slot + 1;
        target[slot] = element;
        modCount++;
        return true;
    }
}
