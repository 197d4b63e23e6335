/*
 * An immutable name-value pair compared by value; either field may be null, since Objects.equals
 * and Objects.hash accept nulls.
 */
package unnamed;

import java.util.Objects;

/**
 * One metadata row of a stored event; equal name and value make equal entries, so a set holds each once.
 */
public final class MetadataEntry {
    public final String name;
    public final String value;

    public MetadataEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        // A null or non-MetadataEntry argument fails instanceof and returns false; hashCode hashes
        // the same two fields, so equal entries land in one bucket.
        return o instanceof MetadataEntry && Objects.equals(((MetadataEntry) o).name, name)
                && Objects.equals(((MetadataEntry) o).value, value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }
}
