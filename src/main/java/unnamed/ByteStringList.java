/*
 * A random-access list over an array of ByteStrings, with an int array of offsets stored alongside
 * it. Size and indexed lookups come straight from the array.
 */
package unnamed;

import java.util.RandomAccess;

import okio.ByteString;

public final class ByteStringList extends AbstractListBase implements RandomAccess {
    public final ByteString[] byteStrings;
    public final int[] offsets;

    public ByteStringList(ByteString[] byteStrings, int[] offsets) {
        // The base is given 0; size is always taken from getSize(), never from a stored count.
        super(0);
        this.byteStrings = byteStrings;
        this.offsets = offsets;
    }

    @Override
    public Object get(final int index) {
        return byteStrings[index];
    }

    @Override
    public int getSize() {
        return byteStrings.length;
    }

    @Override
    public boolean contains(final Object element) {
        // Null and any non-ByteString argument answer false, or -1 in the two index methods,
        // without reaching the base search. Only a typed element is handed on.
        return element instanceof ByteString ? super.contains((ByteString) element) : false;
    }

    @Override
    public int indexOf(final Object element) {
        return element instanceof ByteString ? super.indexOf((ByteString) element) : -1;
    }

    @Override
    public int lastIndexOf(final Object element) {
        return element instanceof ByteString ? super.lastIndexOf((ByteString) element) : -1;
    }
}
