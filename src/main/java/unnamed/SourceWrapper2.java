/*
 * Wraps a ContentSource, kept in a final field set at construction.
 */
package unnamed;

public final class SourceWrapper2 extends WrappedSource {
    public final ContentSource source;

    public SourceWrapper2(ContentSource source) {
        this.source = source;
    }
}
