/*
 * place stores the packed position on the placeable, replacing any earlier placement.
 */
package unnamed;

/**
 * Compose's placement scope, handed in by the layout pass.
 */
public final class PlacingScope {
    public static void place(PlacingScope scope, PlaceableItem placeable, long position) {
        placeable.position = position;
    }
}
