/*
 * A single-method contract for key parts that compute their own hash value.
 */
package unnamed;

/**
 * A key part that supplies its own hash.
 */
public interface KeyElement {
    int hash();
}
