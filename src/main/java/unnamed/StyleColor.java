package unnamed;

/** A colour that a text style gives (ColorValue's packed form; 16 means not specified). */
public final class StyleColor {
    public final long color;

    public StyleColor(long color) {
        this.color = color;
    }
}
