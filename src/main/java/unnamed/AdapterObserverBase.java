/*
 * Gives adapter observers empty defaults, so a subclass overrides only the changes it cares about.
 */
package unnamed;

/** Told when an adapter's data changes; each method does nothing unless overridden. */
public abstract class AdapterObserverBase {
    public void onChanged() {
    }

    /**
     * positionStart and itemCount give the range of positions that changed.
     */
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
    }

    public void onItemRangeInserted(int positionStart, int itemCount) {
    }

    public void onItemRangeRemoved(int positionStart, int itemCount) {
    }
}
