package unnamed;

/**
 * A route the app can navigate to.
 */
public interface Route {
}
