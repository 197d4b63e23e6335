/*
 * Value object wrapping one CompatProvider built with argument 26. Equality compares that provider
 * by identity, so two separately constructed instances are never equal; the hash and text fix the
 * past and future parts at 0.
 */
package unnamed;

public final class MetadataTransform {
    public final CompatProvider transform;

    public MetadataTransform() {
        this.transform = new CompatProvider(26);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MetadataTransform)) {
            return false;
        }
        MetadataTransform other = (MetadataTransform) obj;
        return this.transform == other.transform;
    }

    public final int hashCode() {
        int hash = Exceptions.mixHash(0, Integer.hashCode(0) * 31, 31);
        return this.transform.hashCode() + hash;
    }

    public final String toString() {
        return "MetadataTransform(past=0, future=0, transformFn=" + this.transform + ")";
    }
}
