/*
 * The private constructor makes INSTANCE the only value, so == is enough to recognise it.
 */
package unnamed;

/** The result of a function that has nothing to return. */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {}
}
