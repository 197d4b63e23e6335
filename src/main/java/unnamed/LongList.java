/*
 * Growable list of primitive longs: the first size slots of values hold the items, which are read
 * by index and removed by value with later items shifted left. Each add path grows the array by
 * its own rule, and the default add mode scans with contains before appending.
 */
package unnamed;

import java.util.Arrays;

public final class LongList {
    // Mode 1 appends freely; other modes keep the values unique.
    public final int mode;
    public int size;
    public long[] values;

    /**
     * Modes other than 2 start with 40 empty slots; for mode 2 nothing is allocated and values
     * stays null.
     */
    public LongList(int mode, byte unused) {
        this.mode = mode;
        switch (mode) {
            case 2:
                break;
            default:
                this.size = 0;
                this.values = new long[40];
                break;
        }
    }

    public void add(long value) {
        switch (this.mode) {
            case 1:
                int size = this.size;
                long[] array = this.values;
                // A full array doubles, so with 40 slots the 41st value grows it to 80.
                if (size == array.length) {
                    this.values = Arrays.copyOf(array, size * 2);
                }
                long[] target = this.values;
                int index = this.size;
                this.size = index + 1;
                target[index] = value;
                break;
            default:
                if (!contains(value)) {
                    int count = this.size;
                    long[] slots = this.values;
                    if (count >= slots.length) {
                        slots = Arrays.copyOf(slots, Math.max(count + 1, slots.length * 2));
                        this.values = slots;
                    }
                    slots[count] = value;
                    if (count >= this.size) {
                        this.size = count + 1;
                    }
                }
                break;
        }
    }

    /**
     * Appends every value, duplicates included, whatever the mode: one bulk copy after at most one
     * resize to the larger of twice the length and the new size.
     */
    public void addAll(long[] values) {
        int newSize = this.size + values.length;
        long[] array = this.values;
        if (newSize > array.length) {
            this.values = Arrays.copyOf(array, Math.max(array.length * 2, newSize));
        }
        System.arraycopy(values, 0, this.values, this.size, values.length);
        this.size = newSize;
    }

    public void append(long value) {
        if (this.size >= this.values.length) {
            ensureCapacity(1);
        }
        long[] array = this.values;
        int index = this.size;
        this.size = index + 1;
        array[index] = value;
    }

    public boolean contains(long value) {
        int size = this.size;
        for (int i = 0; i < size; i++) {
            if (this.values[i] == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Makes room for capacity more values, starting from the current length (at least 1) and
     * multiplying by 4 while under 1000, then by 2. Example: length 300, size 300, capacity 901
     * needs 1201, so 300 becomes 1200 and then 2400.
     */
    public void ensureCapacity(int capacity) {
        int size = this.size;
        long[] array = this.values;
        if (size + capacity <= array.length) {
            return;
        }
        int length = Math.max(array.length, 1);
        do {
            length *= length < 1000 ? 4 : 2;
        } while (length < size + capacity);
        long[] grown = new long[length];
        System.arraycopy(array, 0, grown, 0, size);
        this.values = grown;
    }

    public long get(int index) {
        if (index < 0 || index >= this.size) {
            Checks.failIndex(Exceptions.indexMessage(index, "Invalid index ", ", size is "), this.size);
            return 0L;
        }
        return this.values[index];
    }

    /**
     * Removes only the first match and shifts the values after it one slot left; with no match the
     * list is unchanged.
     */
    public void remove(long value) {
        int size = this.size;
        for (int i = 0; i < size; i++) {
            if (value == this.values[i]) {
                int last = this.size - 1;
                while (i < last) {
                    long[] array = this.values;
                    int next = i + 1;
                    array[i] = array[next];
                    i = next;
                }
                this.size--;
                return;
            }
        }
    }

    /**
     * Starts in mode 1 with size 0 and exactly capacity slots.
     */
    public LongList(int capacity) {
        this.mode = 1;
        this.values = new long[capacity];
    }
}
