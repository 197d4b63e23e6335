/*
 * Immutable key paired with a boolean; two instances are equal when both key and flag match.
 * Because * binds tighter than ^, hashCode computes ((key hash ^ 1000003) * 1000003) ^ the flag's
 * Boolean hash.
 */
package unnamed;

public final class KeyWithFlag {
    public final boolean flag;
    public final KeyType key;

    public KeyWithFlag(KeyType keyType, boolean flag) {
        this.key = keyType;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof KeyWithFlag) {
            KeyWithFlag other = (KeyWithFlag)object;
            if (other.key.equals(this.key) && other.flag == this.flag) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (this.key.hashCode() ^ 1000003) * 1000003 ^ Boolean.valueOf(this.flag).hashCode();
    }
}
