/*
 * source is fixed at construction, so every snapshot starts from the same object.
 */
package unnamed;

/** Holds the source that a provider snapshots when asked. */
public final class ProviderHolder {
    public final Object source;

    public ProviderHolder(Object source) {
        this.source = source;
    }
}
