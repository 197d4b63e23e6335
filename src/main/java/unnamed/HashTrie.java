/*
 * Int-keyed lookup table whose slots either hold one key and value or, with key 0, point to a
 * deeper HashTrie. shiftBits packs the bit widths: its low 4 bits size this level, and the rest
 * are passed down to child levels. When two keys land in the same slot, put moves the old entry
 * into a new child level that reads the next bits of the key. Key 0 marks a slot as empty or as a
 * link to a child.
 */
package unnamed;

import com.ibm.icu.impl.CacheValue;

import java.lang.ref.SoftReference;

public final class HashTrie {
    public final int shiftBits;
    public final int shift;
    public final int mask;
    public final int[] keys;
    public final Object[] values;

    public HashTrie(int shiftBits, int shift) {
        this.shiftBits = shiftBits;
        this.shift = shift;
        // Example: shiftBits 0x48 gives 256 slots and mask 255 here, and a child gets shiftBits
        // 0x4, so it has 16 slots and reads from shift + 8.
        int size = 1 << (shiftBits & 15);
        this.mask = size - 1;
        this.keys = new int[size];
        this.values = new Object[size];
    }

    public final Object get(int key) {
        int pos = (key >> this.shift) & this.mask;
        int k = this.keys[pos];
        Object[] vs = this.values;
        if (k == key) {
            return vs[pos];
        }
        // Key 0 means the slot is empty or links to a child trie, so the lookup continues there.
        // get returns whatever object is stored, which may be a SoftReference that put created.
        if (k == 0) {
            HashTrie t = (HashTrie) vs[pos];
            if (t != null) {
                return t.get(key);
            }
        }
        return null;
    }

    public final Object put(int key, int i, Object value) {
        Object[] vs = this.values;
        int pos = (key >> this.shift) & this.mask;
        int k = this.keys[pos];
        if (k == key) {
            return CacheSlots.replace(value, vs, pos);
        }
        if (k == 0) {
            HashTrie t = (HashTrie) vs[pos];
            if (t != null) {
                return t.put(key, i, value);
            }
            this.keys[pos] = key;
            // The value is wrapped in a SoftReference when i is at least 24 and CacheValue says
            // future instances will not be strong. The unwrapped value is still what put returns.
            vs[pos] = i >= 24 && !CacheValue.futureInstancesWillBeStrong() ?
                new SoftReference(value) : value;
            return value;
        }
        // Slot is taken by another key: push both into a deeper level
        HashTrie t = new HashTrie(this.shiftBits >> 4, this.shift + (this.shiftBits & 15));
        int p = (k >> t.shift) & t.mask;
        t.keys[p] = k;
        t.values[p] = vs[pos];
        this.keys[pos] = 0;
        vs[pos] = t;
        return t.put(key, i, value);
    }
}
