package unnamed;

/** The text alignment of a TextSpanStyle. */
public final class AlignSpec {
}
