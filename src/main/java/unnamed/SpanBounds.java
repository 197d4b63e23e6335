/*
 * Equality and hash depend only on end, so two bounds with the same end are interchangeable as map
 * keys.
 */
package unnamed;

/**
 * Where the groups a SpanIterable views end (exclusive).
 */
public final class SpanBounds {
    public final int end;

    public SpanBounds(int end) {
        this.end = end;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SpanBounds && ((SpanBounds) other).end == end;
    }

    @Override
    public int hashCode() {
        return end;
    }
}
