package unnamed;

/**
 * One step of a data class's hash: add the field's hash, then multiply.
 */
public final class Hashing {
    public static int combine(int hash, long value, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static int combine(int hash, float value, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }
}
