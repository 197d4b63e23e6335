/*
 * Wraps the one function that decides, from the resources, whether a system bar is dark.
 */
package unnamed;

/** A system bar style: the resolver tells from the resources whether the bar is dark. */
public final class ThemeCallbacks {
    public final UnaryFunction resolver;

    public ThemeCallbacks(UnaryFunction resolver) {
        this.resolver = resolver;
    }
}
