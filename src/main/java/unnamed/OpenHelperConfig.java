/*
 * Carries the database file name and callback that a helper factory receives when it builds a
 * helper.
 */
package unnamed;

/** What a database helper is made from: the database's file name and the callback it calls. */
public final class OpenHelperConfig {
    public final String name;
    public final OpenHelperCallback callback;

    public OpenHelperConfig(String name, OpenHelperCallback callback) {
        this.name = name;
        this.callback = callback;
    }
}
