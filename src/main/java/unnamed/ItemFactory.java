/*
 * A one-method hook that turns a list index and a long of constraints into a measured item.
 */
package unnamed;

/** Composes and measures the lazy list's item at index, returning the measured item. */
public interface ItemFactory {
    Object createItem(int index, long constraints);
}
