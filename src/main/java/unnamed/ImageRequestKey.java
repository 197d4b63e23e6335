/*
 * Value type pairing fetched source data with an optional disk cache key and the data source it
 * came from, with equality over all three fields.
 */
package unnamed;

import coil.decode.DataSource;

public final class ImageRequestKey extends FetchOutcome {

    public final SourceData data;
    public final String diskKey;
    public final DataSource dataSource;

    public ImageRequestKey(SourceData data,
                           String diskKey,
                           DataSource dataSource) {
        this.data = data;
        this.diskKey = diskKey;
        this.dataSource = dataSource;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ImageRequestKey)) {
            return false;
        }
        ImageRequestKey other = (ImageRequestKey) o;
        // data is compared with equals and must not be null; diskKey may be null on either side,
        // and dataSource is compared by identity.
        return data.equals(other.data)
                && Equality.areEqual(diskKey, other.diskKey)
                && dataSource == other.dataSource;
    }

    @Override
    public final int hashCode() {
        int result = data.hashCode();
        // A null diskKey contributes 0, matching equals treating two null keys as equal.
        result = 31 * result + (diskKey != null ? diskKey.hashCode() : 0);
        result = 31 * result + dataSource.hashCode();
        return result;
    }
}
