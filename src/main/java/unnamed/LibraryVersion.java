/*
 * An immutable pair of a library name and a version string, stored exactly as given.
 */
package unnamed;

/**
 * A library's name and version, as they go into a user-agent string ("name/version").
 */
public final class LibraryVersion {
    public final String name;
    public final String version;

    public LibraryVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
