package unnamed;

/** The font synthesis of a TextSpanStyle. */
public final class FontSynthesisSpec {
}
