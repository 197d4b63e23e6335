/*
 * Adapts a subclass's getSize to AbstractList.size, so a read-only list only has to supply get and
 * getSize.
 */
package unnamed;

import java.util.AbstractList;

/** A read-only list whose subclasses give get and getSize. */
public abstract class AbstractListBase extends AbstractList<Object> {
    /** modCount starts at initialModCount; a read-only list never changes it. */
    protected AbstractListBase(int initialModCount) {
        this.modCount = initialModCount;
    }

    public abstract int getSize();

    /**
     * Final, so size always goes through getSize, which AbstractList's iteration and equality rely
     * on.
     */
    @Override
    public final int size() {
        return getSize();
    }
}
