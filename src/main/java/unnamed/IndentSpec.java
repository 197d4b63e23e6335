package unnamed;

/** The text indent of a TextSpanStyle. */
public final class IndentSpec {
}
