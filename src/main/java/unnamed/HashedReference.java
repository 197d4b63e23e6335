package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weakly held key with its hash, enqueued on the given queue once the key is collected; the
 * subclass supplies the value.
 */
public abstract class HashedReference extends WeakReference {
    public final int hash;

    public HashedReference(ReferenceQueue queue, Object key, int hash) {
        super(key, queue);
        this.hash = hash;
    }

    public abstract Object getValue();
}
