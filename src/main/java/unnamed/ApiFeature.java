/*
 * Names one API feature and the version of it that a call requires.
 */
package unnamed;

/**
 * A feature of a Play services API, by name and version, that a call needs.
 */
public final class ApiFeature {
    public final String name;
    public final long version;

    public ApiFeature(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
