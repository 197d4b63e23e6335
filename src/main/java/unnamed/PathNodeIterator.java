/*
 * Iterates a vector group's segments by delegating every call to the segments' own iterator, taken
 * once at construction.
 */
package unnamed;

import java.util.Iterator;

/**
 * Walks the children of a vector group.
 */
public final class PathNodeIterator implements Iterator {
    public final Iterator children;

    public PathNodeIterator(PathNodeList group) {
        this.children = group.segments.iterator();
    }

    @Override
    public boolean hasNext() {
        return children.hasNext();
    }

    @Override
    public Object next() {
        return children.next();
    }
}
