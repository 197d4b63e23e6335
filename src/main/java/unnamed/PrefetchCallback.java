/*
 * Filled in by PrefetchRequest.execute, which sets item only while it is still null.
 */
package unnamed;

/** Keeps the item prefetched for index, measured against the layout it was asked for in. */
public final class PrefetchCallback {
    public final int index;
    public final MeasureResultInfo layoutInfo;
    /**
     * Null until the prefetch runs; once set, later executes skip creating the item.
     */
    public Object item;

    public PrefetchCallback(int index, MeasureResultInfo layoutInfo) {
        this.index = index;
        this.layoutInfo = layoutInfo;
    }
}
