package unnamed;

/** The colour scheme of a Material theme. */
public final class ThemeColors {
}
