/*
 * The measured size is fixed; position starts at 0 and is written by PlacingScope.place.
 */
package unnamed;

/**
 * A measured child: its size, and where it was placed (x in the high 32 bits).
 */
public final class PlaceableItem {
    public final int width;
    public final int height;
    public long position;

    public PlaceableItem(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
