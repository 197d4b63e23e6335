package unnamed;

/** The font weight of a TextSpanStyle. */
public final class FontWeightSpec {
}
