/*
 * A single-method test that reads a yes-or-no flag from a byte array.
 */
package unnamed;

/**
 * Reads a flag from stored bytes.
 */
public interface BytePredicate {
    boolean isTrueFlag(byte[] bytes);
}
