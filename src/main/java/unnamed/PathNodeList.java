/*
 * Iterable path element holding a list of nodes and a list of segments. Equality and hashing cover
 * both lists, and iteration goes through a PathNodeIterator built over this instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PathNodeList extends PathElement implements Iterable, kotlin.jvm.internal.markers.KMappedMarker {
    public final List nodes;

    public final ArrayList segments;

    public PathNodeList(ArrayList segments, List nodes) {
        this.nodes = nodes;
        this.segments = segments;
    }

    @Override
    public final boolean equals(Object obj) {
        // An identity match returns true at once; otherwise both lists must match.
        if (this != obj) {
            if (obj != null && obj instanceof PathNodeList) {
                PathNodeList nodes = (PathNodeList) obj;
                // nodes is compared with Equality.areEqual and segments with ArrayList.equals,
                // which compares elements in order.
                if (!Equality.areEqual(this.nodes, nodes.nodes)) return false;
                if (!this.segments.equals(nodes.segments)) return false;
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The float arguments are all fixed, so the Hashing.combine chain is a constant and the
        // hash varies only with the lists. The result is segments' hash plus 31 times the sum of
        // nodes' hash and that constant.
        return this.segments.hashCode() + ((this.nodes.hashCode() + Hashing.combine(
                Hashing.combine(Hashing.combine(Hashing.combine(Hashing.combine(Hashing.combine(Float.hashCode(0.0F) * 31, 0.0F, 31), 0.0F, 31), 1.0F, 31), 1.0F,
                        31), 0.0F, 31), 0.0F, 31)) * 31);
    }

    @Override
    public final Iterator iterator() {
        return new PathNodeIterator(this);
    }
}
