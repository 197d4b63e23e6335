/*
 * Gives iterators over an array a shared index and hasNext, while the subclass supplies next.
 */
package unnamed;

import java.util.Iterator;

/**
 * An iterator over an array that its subclass steps through; it has more while index is inside
 * the array.
 */
public abstract class ArrayCursor implements Iterator {
    public int index;
    /**
     * Starts empty, so hasNext is false until an array is set.
     */
    public Object[] array = new Object[0];

    @Override
    public boolean hasNext() {
        return index < array.length;
    }
}
