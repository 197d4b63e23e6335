/*
 * Fixes the offset a page listener measures from and whether counting runs backwards.
 */
package unnamed;

/** A page listener's anchor: the position it counts from, and whether it counts backwards. */
public final class PageAnchor {
    public final int offset;
    public final boolean reversed;

    public PageAnchor(int offset, boolean reversed) {
        this.offset = offset;
        this.reversed = reversed;
    }
}
