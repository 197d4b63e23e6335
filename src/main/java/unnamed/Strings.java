package unnamed;

import com.ibm.icu.impl.number.AffixUtils;

/** Helpers for affix patterns; the pattern syntax is ICU's, so the work is handed on to it. */
public final class Strings {
    private Strings() {
    }

    /** Quotes a literal affix so that it reads as a pattern; null stays null. */
    public static String normalize(String literal) {
        return AffixUtils.escape(literal);
    }

    public static boolean isEmpty(String pattern) {
        return pattern == null || pattern.isEmpty();
    }

    /** type is a code point, or one of ICU's negative symbol types (-1 minus, -2 plus). */
    public static boolean containsCodePoint(int type, String pattern) {
        return AffixUtils.containsType(pattern, type);
    }
}
