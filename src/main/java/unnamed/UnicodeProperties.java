/*
 * Reads code point data straight from ICU. The general category comes from UCharacter, and the
 * property words come from UCharacterProperty's singleton. Two arrays that ICU holds internally
 * are also exposed. Both arrays are taken once, when the class initializes, and every user shares
 * them.
 */
package unnamed;

import com.ibm.icu.impl.UCharacterProperty;
import com.ibm.icu.lang.UCharacter;

import java.lang.reflect.Field;

/**
 * Code point properties as ICU stores them: the general category, the property words, the
 * script-extension lists and the encoded identifier types.
 */
public final class UnicodeProperties {
    public static final UnicodeProperties INSTANCE = new UnicodeProperties();

    /** The encoded identifier type of each type index; ICU keeps this table private. */
    public static final int[] TYPE_MASKS = readTypeMasks();

    /**
     * This is the reference to ICU's own array, not a copy, so writing into it changes the data
     * ICU itself reads.
     */
    public final char[] extensionData = UCharacterProperty.INSTANCE.m_scriptExtensions_;

    public int categoryOf(int codePoint) {
        return UCharacter.getType(codePoint);
    }

    public int propertyBits(int codePoint, int column) {
        return UCharacterProperty.INSTANCE.getAdditional(codePoint, column);
    }

    /**
     * A missing field or denied access becomes an IllegalStateException. During class
     * initialization that turns into ExceptionInInitializerError, and the class cannot be used
     * afterwards.
     */
    private static int[] readTypeMasks() {
        try {
            Field field = UCharacterProperty.class.getDeclaredField("idTypeToEncoded");
            field.setAccessible(true);
            return (int[]) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
