/*
 * Immutable holder of one label, set at construction.
 */
package unnamed;

/**
 * An item ordered by its label.
 */
public final class NamedItem {
    public final String label;

    public NamedItem(String label) {
        this.label = label;
    }
}
