/*
 * Text paint source exposing a long colour, a brush as a ValueUpdater, and an alpha.
 */
package unnamed;

/**
 * How text is painted: a plain colour, or a brush with an alpha.
 */
public interface ForegroundStyle {
    long getColor();

    ValueUpdater getBrush();

    float getAlpha();
}
