/*
 * Holds two colours as longs, both fixed at construction.
 */
package unnamed;

/**
 * The colours of selected text: the handles, and the background behind the selection.
 */
public final class SelectionColors {
    public final long handleColor;
    public final long backgroundColor;

    public SelectionColors(long handleColor, long backgroundColor) {
        this.handleColor = handleColor;
        this.backgroundColor = backgroundColor;
    }
}
