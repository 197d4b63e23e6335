/*
 * An immutable holder of one float font size in sp, set once by the constructor.
 */
package unnamed;

/** The style text is measured in: its size in sp. */
public final class MeasuringLayoutDirection {
    public final float fontSizeSp;

    public MeasuringLayoutDirection(float fontSizeSp) {
        this.fontSizeSp = fontSizeSp;
    }
}
