/*
 * Packs text units into longs and unpacks them, so sizes travel unboxed and compare as plain
 * numbers.
 */
package unnamed;

/**
 * Compose's TextUnit packed in a long: the unit type in bits 32 to 39 (0 unspecified, 1 sp, 2 em)
 * and the float value's bits in the low 32.
 */
public final class TextUnits {
    public static final UnitType[] TYPES = {new UnitType(0L), new UnitType(0x1_0000_0000L), new UnitType(0x2_0000_0000L)};

    public static long pack(float value, long type) {
        // The mask stops the float bits from sign-extending into the type bits: without it,
        // pack(-1f, sp) would overwrite sp.
        return type | Float.floatToRawIntBits(value) & 0xFFFFFFFFL;
    }

    public static long typeOf(long unit) {
        return unit & 0xFF00000000L;
    }

    public static float valueOf(long unit) {
        // The int cast keeps the low 32 bits, dropping the type.
        return Float.intBitsToFloat((int) unit);
    }

    /** The given number of sp. */
    public static long of(int sp) {
        return pack(sp, 0x1_0000_0000L);
    }

    /**
     * This compares the bits exactly: 1 sp and 1 em differ, and so do +0 and -0.
     */
    public static boolean equal(long a, long b) {
        return a == b;
    }
}
