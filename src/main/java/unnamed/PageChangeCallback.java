/*
 * Both callbacks take plain ints, a selected page position or a scroll state; subclasses override
 * only the ones they need.
 */
package unnamed;

/** Told when a pager selects a page or its scrolling state changes; each method does nothing unless overridden. */
public abstract class PageChangeCallback {
    public void onPageSelected(int position) {
    }

    /** state 0 is idle. */
    public void onPageScrollStateChanged(int state) {
    }
}
