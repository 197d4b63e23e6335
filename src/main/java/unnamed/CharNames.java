/*
 * Formats single chars as fixed-width escapes for descriptions.
 */
package unnamed;

/**
 * Spells a char for matcher descriptions as a Java unicode escape, so invisible and non-ASCII
 * characters read the same in any log.
 */
public final class CharNames {
    private CharNames() {
    }

    /** 'a' gives "\\u0061"; hex digits are upper case, as in "\\u20AC". */
    public static String describe(char c) {
        String hex = Integer.toHexString(c).toUpperCase(java.util.Locale.ROOT);
        // The hex is left-padded to four digits with as many zeros as are missing: 'a' gives 61,
        // which takes two zeros.
        return "\\u" + "0000".substring(hex.length()) + hex;
    }
}
