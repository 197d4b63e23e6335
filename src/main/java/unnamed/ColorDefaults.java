/*
 * Defines one shared selection colour pair: a base colour and its copy at 0.4 alpha.
 */
package unnamed;

public abstract class ColorDefaults {
    public static final SelectionColors DEFAULT_OVERLAY = new SelectionColors(ColorValue.fromArgb(4282550004L), ColorValue.copyWithAlpha(0.4f, ColorValue.fromArgb(4282550004L)));
}
