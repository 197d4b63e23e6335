package unnamed;

/**
 * The prefix and suffix patterns of a number format, positive and negative. flags pick the affix:
 * 0x100 a prefix, 0x200 the negative pattern; a plural form may sit in the low byte.
 */
public interface AffixProvider {
    char charAt2(int flags, int index);

    int length2(int flags);

    String getString(int flags);

    /** Whether any affix holds the code point, or the symbol of a negative type (-1 minus, -2 plus). */
    boolean containsChar(int type);

    /** Whether a positive affix holds the plus sign. */
    boolean hasDigit();

    /** Whether a negative affix holds the minus sign. */
    boolean hasSign();

    /** Whether the negative pattern is more than "-" before the positive one. */
    boolean isNegativeFormat();

    boolean isAvailable();

    /** Whether the format shows a currency. */
    boolean isEnabled();

    boolean isCurrencyAsDecimal();
}
