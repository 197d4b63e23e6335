/*
 * Holds a SourceHandle; the getClass call throws NullPointerException when it is null.
 */
package unnamed;

public final class SourceWrapper implements SourceProvider {
    public final SourceHandle source;
    
    public SourceWrapper(SourceHandle source) {
        source.getClass();
        this.source = source;
    }
}
