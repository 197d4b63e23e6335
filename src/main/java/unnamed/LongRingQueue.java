/*
 * A ring queue of longs whose state lives in public fields that callers update.
 */
package unnamed;

/** A queue of longs in a ring array whose length is a power of two; callers work on its fields. */
public final class LongRingQueue {
    public int size;
    public int head;
    /** Index of the last element; -1 when nothing was added, so the first add lands at 0. */
    public int tail = -1;
    public int mask;
    public Object data;

    public LongRingQueue(int capacity) {
        this.data = new long[capacity];
        // mask is capacity minus 1, so index & mask wraps correctly only when capacity is a power
        // of two. With capacity 8, mask is 7 and index 9 maps to 1.
        this.mask = capacity - 1;
    }
}
