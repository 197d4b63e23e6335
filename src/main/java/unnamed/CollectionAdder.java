/*
 * Consumer that adds each accepted object to a collection it holds, taking one of two add paths
 * chosen by the mode given at construction.
 */
package unnamed;

import java.util.Collection;
import java.util.TreeSet;
import java.util.function.Consumer;

public final class CollectionAdder implements Consumer {
    public final int mode;
    public final Collection target;

    public CollectionAdder(Collection collection, int mode) {
        this.mode = mode;
        this.target = collection;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                this.target.add(obj);
                break;
            // Any mode other than 0 treats the target as a TreeSet and the object as a String, so
            // other types throw ClassCastException.
            default:
                ((TreeSet) this.target).add((String) obj);
                break;
        }
    }
}
