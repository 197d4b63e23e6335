package unnamed;

/** The motion scheme of a Material theme. */
public final class ThemeMotion {
}
