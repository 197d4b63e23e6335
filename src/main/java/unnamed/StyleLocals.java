package unnamed;

/** The composition local of the current text style's colour (a StyleColor). */
public final class StyleLocals {
    public static final Object KEY = new Object();
}
