/*
 * Builds a DatabaseOpenHelper from the name and callback in a config.
 */
package unnamed;

/** Makes the database helper for a configuration. */
public interface OpenHelperFactory {
    DatabaseOpenHelper createDatabase(OpenHelperConfig config);
}
