/*
 * Value wrapper around a single packed int, with equality, hash and text form all derived from
 * that int alone.
 */
package unnamed;

public final class PointerKeyboardModifiers {
    public final int packedValue;

    public PointerKeyboardModifiers(int packedValue) {
        this.packedValue = packedValue;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof PointerKeyboardModifiers
                && packedValue == ((PointerKeyboardModifiers) o).packedValue;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(packedValue);
    }

    @Override
    public final String toString() {
        return StringHelpers.join("PointerKeyboardModifiers(packedValue=", packedValue, ')');
    }
}
