package unnamed;

/** The draw style of a TextSpanStyle. */
public final class DrawStyleSpec {
}
