/*
 * Read once from ICU when the class loads. The private constructor allows no instances.
 */
package unnamed;

import com.ibm.icu.lang.UCharacter;

/**
 * The major Unicode version of the character data in use.
 */
public final class UnicodeVersion {
    public static final int value = UCharacter.getUnicodeVersion().getMajor();

    private UnicodeVersion() {
    }
}
