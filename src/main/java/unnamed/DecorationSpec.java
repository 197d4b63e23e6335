package unnamed;

/** The text decoration of a TextSpanStyle. */
public final class DecorationSpec {
}
