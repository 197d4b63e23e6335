package unnamed;

/** The text direction of a TextSpanStyle. */
public final class DirectionSpec {
}
