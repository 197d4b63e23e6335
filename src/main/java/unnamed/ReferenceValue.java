package unnamed;

import java.lang.ref.ReferenceQueue;

/**
 * A reference entry that also holds a volatile value.
 */
public class ReferenceValue extends HashedReference {
  /**
   * Starts null; the constructor's value goes only to the superclass.
   */
  public volatile Object value = null;

  public ReferenceValue(ReferenceQueue queue, Object value, int hash) {
    super(queue, value, hash);
  }

  @Override
  public final Object getValue() {
    // Returns this field, not the superclass's referent.
    return value;
  }
}
