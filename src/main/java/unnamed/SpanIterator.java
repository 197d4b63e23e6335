/*
 * Yields source.spanAt for each index from start up to bounds.end, advancing by one on each next
 * call.
 */
package unnamed;

import java.util.Iterator;

/**
 * Walks a source's groups from a start up to the end of the bounds.
 */
public final class SpanIterator implements Iterator {
    public final SpanSource source;
    public final Anchor limit;
    public final SpanBounds bounds;
    public int index;

    public SpanIterator(SpanSource source, int start, Anchor limit, SpanBounds bounds) {
        this.source = source;
        this.index = start;
        this.limit = limit;
        this.bounds = bounds;
    }

    @Override
    public boolean hasNext() {
        return index < bounds.end;
    }

    @Override
    public Object next() {
        // For example, start 2 with end 4 returns spans 2 then 3, after which hasNext is false.
        return source.spanAt(index++);
    }
}
