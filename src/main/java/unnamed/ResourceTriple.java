/*
 * Immutable container holding a data source, a serializer and a key store holder, all set once in
 * the constructor.
 */
package unnamed;

public final class ResourceTriple {
    public final DataSource dataSource;
    public final Serializer serializer;
    public final KeyStoreHolder keyStore;

    public ResourceTriple(DataSource dataSource, Serializer serializer, KeyStoreHolder keyStore) {
        this.dataSource = dataSource;
        this.serializer = serializer;
        this.keyStore = keyStore;
    }
}
