/*
 * Packs, reads and formats colours held as longs, with alpha in the top byte.
 */
package unnamed;

/**
 * Compose colours packed in a long: the ARGB value in the high 32 bits (sRGB), and 16 for a colour
 * that is not specified.
 */
public final class ColorValue {
    /** The Compose compiler's stability flag for Color: stable. */
    public static final int stable = 0;
    public static final long DEFAULT_TEXT_COLOR = fromArgb(0xFF000000L);
    public static final long DEFAULT_BRUSH_COLOR = DEFAULT_TEXT_COLOR;
    /** A colour held as a value, as composition locals hand it out. */
    public final long value;

    public ColorValue(long value) {
        this.value = value;
    }

    public static long fromArgb(long argb) {
        // Shifting puts 0xAARRGGBB in the top 32 bits with zeros below, e.g. opaque black
        // 0xFF000000 becomes 0xFF00000000000000.
        return argb << 32;
    }

    public static float alpha(long color) {
        // The unsigned shift keeps the top byte positive, so 0xFF gives 1.0 rather than a negative
        // value.
        return (color >>> 56) / 255f;
    }

    public static boolean equalsValue(long a, long b) {
        return a == b;
    }

    public static String describe(long color) {
        return String.format("Color(#%08X)", color >>> 32);
    }

    public static long copyWithAlpha(float alpha, long color) {
        // The new alpha byte replaces the old top eight bits while the rest is kept; e.g. 0.5
        // times 255 rounds to 128, that is 0x80.
        return (long) Math.round(alpha * 255f) << 56 | color & 0x00FFFFFFFFFFFFFFL;
    }

    /** Scales the colour's alpha by alpha; NaN or 1 and above leave it as it is. */
    public static long withAlpha(float alpha, long color) {
        // Example: alpha 0.5 on an opaque colour gives 1.0 times 0.5, which copyWithAlpha turns
        // into the byte 0x80.
        return Float.isNaN(alpha) || alpha >= 1f ? color : copyWithAlpha(alpha(color) * alpha, color);
    }
}
