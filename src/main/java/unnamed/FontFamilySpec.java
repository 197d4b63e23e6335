package unnamed;

/** The font family of a TextSpanStyle. */
public final class FontFamilySpec {
}
