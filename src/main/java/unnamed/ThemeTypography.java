package unnamed;

/** The typography of a Material theme. */
public final class ThemeTypography {
}
