/*
 * Declares the density, font scale and sp–px conversions that text measuring reads.
 */
package unnamed;

/**
 * Compose's Density as the compose helpers call it: pixels per dp, the font scale, and sp to px and
 * back.
 */
public interface TextMeasureCallback {
    float getDensity();

    float getFontScale();

    long toSp(float px);

    float toPx(long unit);
}
