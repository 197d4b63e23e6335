package unnamed;

public final class PairIterator
extends ArrayCursor {
    public final EntryFactory factory;

    public PairIterator(EntryFactory factory) {
        this.factory = factory;
    }

    // Pairs are stored flat: key at the cursor position, value right after it.
    @Override
    public final Object next() {
        int position = this.index;
        // Advances by two per call, so a key stored last with no value after it throws
        // ArrayIndexOutOfBoundsException.
        this.index = position + 2;
        Object[] array = this.array;
        Object key = array[position];
        Object value = array[position + 1];
        return new OwnedEntry(this.factory, key, value);
    }
}
