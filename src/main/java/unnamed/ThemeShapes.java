package unnamed;

/** The shapes of a Material theme. */
public final class ThemeShapes {
}
