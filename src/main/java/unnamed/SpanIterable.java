/*
 * Describes a span sequence by source, start index and bounds. Each iterator call hands out a new
 * SpanIterator with a null limit, so the iterable can be walked repeatedly. Equality and hashCode
 * use the same three fields.
 */
package unnamed;

import java.util.Iterator;

public final class SpanIterable implements SpanContainer, Iterable, kotlin.jvm.internal.markers.KMappedMarker {
    public final SpanSource source;
    public final int start;
    public final SpanBounds bounds;

    @Override
    public Iterator iterator() {
        return new SpanIterator(source, start, null, bounds);
    }

    public SpanIterable(SpanSource source, int start, Anchor limit, SpanBounds bounds) {
        this.source = source;
        this.start = start;
        this.bounds = bounds;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SpanIterable)) {
            return false;
        } else {
            SpanIterable that = (SpanIterable) other;
            // source is compared by reference, so iterables over equal but distinct sources are
            // not equal.
            return (that.start == this.start && that.source == this.source && that.bounds.equals(this.bounds));
        }
    }

    @Override
    public int hashCode() {
        int startHash = this.start * 31;
        return ((this.source.hashCode() + startHash) * 31 + this.bounds.hashCode());
    }
}
