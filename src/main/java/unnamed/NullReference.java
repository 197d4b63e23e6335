/*
 * A cache value reference that is always empty: get and getEntry return null, clear does nothing,
 * copyFor throws ClassCastException.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public final class NullReference implements CacheValueRef {
  @Override
  public final Object get() {
    return null;
  }

  @Override
  public final CacheEntry getEntry() {
    return null;
  }

  @Override
  public final CacheValueRef copyFor(ReferenceQueue referenceQueue, CacheNode node) {
    throw new ClassCastException();
  }

  @Override
  public final void clear() {}
}
