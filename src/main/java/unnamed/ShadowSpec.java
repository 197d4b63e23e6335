package unnamed;

/** The text shadow of a TextSpanStyle. */
public final class ShadowSpec {
}
