/*
 * Immutable pair with value equality. equals compares the elements in order, while hashCode XORs
 * their hash values, so a pair and its swapped version share a hash but are not equal.
 */
package unnamed;

public final class KeyPair {

  public final KeyElement first;
  public final KeyElement second;

  public KeyPair(KeyElement first, KeyElement second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final boolean equals(Object other) {
    if (other instanceof KeyPair) {
      KeyPair p = (KeyPair) other;
      return first.equals(p.first) && second.equals(p.second);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return first.hash() ^ second.hash();
  }
}
