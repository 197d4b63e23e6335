package unnamed;

import java.util.Arrays;

/**
 * Growable array of primitive longs. Only the first size slots are in use, and values may be
 * longer.
 */
public final class LongList {
    // Mode 1 appends freely; other modes keep the values unique.
    public final int mode;
    public int size;
    public long[] values;

    /**
     * Mode 2 leaves values null and size zero. All other modes start with 40 empty slots.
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
                long[] jArr = this.values;
                // Doubles when full, so 40 slots grow to 80.
                if (size == jArr.length) {
                    this.values = Arrays.copyOf(jArr, size * 2);
                }
                long[] jArr2 = this.values;
                int i2 = this.size;
                this.size = i2 + 1;
                jArr2[i2] = value;
                break;
            default:
                if (!contains(value)) {
                    int i22 = this.size;
                    long[] jArr3 = this.values;
                    if (i22 >= jArr3.length) {
                        // Grows to at least one more slot, otherwise doubling, so a zero-length
                        // array grows to 1 and 40 slots grow to 80.
                        jArr3 = Arrays.copyOf(jArr3, Math.max(i22 + 1, jArr3.length * 2));
                        this.values = jArr3;
                    }
                    jArr3[i22] = value;
                    if (i22 >= this.size) {
                        this.size = i22 + 1;
                    }
                }
                break;
        }
    }

    /**
     * Appends without duplicate checks in every mode. It grows to the larger of double capacity
     * and the needed size: 40 slots holding 30 plus 50 new gives 80.
     */
    public void addAll(long[] values) {
        int iLength = this.size + values.length;
        long[] jArr = this.values;
        if (iLength > jArr.length) {
            this.values = Arrays.copyOf(jArr, Math.max(jArr.length * 2, iLength));
        }
        System.arraycopy(values, 0, this.values, this.size, values.length);
        this.size = iLength;
    }

    public void append(long value) {
        if (this.size >= this.values.length) {
            ensureCapacity(1);
        }
        long[] jArr = this.values;
        int i2 = this.size;
        this.size = i2 + 1;
        jArr[i2] = value;
    }

    public boolean contains(long value) {
        int size = this.size;
        for (int i2 = 0; i2 < size; i2++) {
            if (this.values[i2] == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Grows fourfold below 1000 slots and twofold above, repeating until the request fits. For
     * example, 40 slots needing 200 become 640.
     */
    public void ensureCapacity(int capacity) {
        int i2 = this.size;
        long[] jArr = this.values;
        if (i2 + capacity <= jArr.length) {
            return;
        }
        int length = Math.max(jArr.length, 1);
        do {
            length *= length < 1000 ? 4 : 2;
        } while (length < i2 + capacity);
        long[] jArr2 = new long[length];
        System.arraycopy(jArr, 0, jArr2, 0, i2);
        this.values = jArr2;
    }

    public long get(int index) {
        // An out-of-range index is reported through Checks.failIndex. Zero is returned only if
        // that call returns.
        if (index < 0 || index >= this.size) {
            Checks.failIndex(Exceptions.indexMessage(index, "Invalid index ", ", size is "), this.size);
            return 0L;
        }
        return this.values[index];
    }

    /**
     * Removes only the first match, shifting later values left so order is kept. A missing value
     * changes nothing.
     */
    public void remove(long value) {
        int size = this.size;
        for (int i2 = 0; i2 < size; i2++) {
            if (value == this.values[i2]) {
                int i4 = this.size - 1;
                while (i2 < i4) {
                    long[] jArr = this.values;
                    int i5 = i2 + 1;
                    jArr[i2] = jArr[i5];
                    i2 = i5;
                }
                this.size--;
                return;
            }
        }
    }

    public LongList(int i2) {
        this.mode = 1;
        this.values = new long[i2];
    }
}
