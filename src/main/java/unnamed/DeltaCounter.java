/*
 * Mutable counter with value equality: equals, hashCode and toString all read count, so a counter
 * stored in a hash-based collection must not change its count while it is stored there.
 */
package unnamed;

public final class DeltaCounter {
    public int count;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeltaCounter)) return false;
        DeltaCounter that = (DeltaCounter) o;
        return count == that.count;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(count);
    }

    @Override
    public final String toString() {
        return Exceptions.finish(new StringBuilder("DeltaCounter(count="), count, ')');
    }
}
