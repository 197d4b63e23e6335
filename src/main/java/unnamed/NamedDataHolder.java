/*
 * Immutable pair of a name and a DataStream; getData returns the stream given at construction.
 */
package unnamed;

/** A data holder that is looked up by name. */
public final class NamedDataHolder implements DataHolder {
    public final String name;
    public final DataStream data;

    public NamedDataHolder(String name, DataStream data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    @Override
    public DataStream getData() {
        return data;
    }
}
