/*
 * PrefetchRequest implements this, and its cancel sets a flag that makes a later execute skip the
 * item.
 */
package unnamed;

/** A scheduled prefetch, cancelled when the item is not wanted any more. */
public interface PrefetchHandle {
    void cancel();
}
