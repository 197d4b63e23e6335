/*
 * Holds only the kind number, fixed at construction, that selects which fact is reported.
 */
package unnamed;

/**
 * Which fact of the app a library-version component reports; kind says which (17: target SDK,
 * 18: minimum SDK, 19: device type, others: installer).
 */
public final class VersionExtractor {
    public final int kind;

    public VersionExtractor(int kind) {
        this.kind = kind;
    }
}
