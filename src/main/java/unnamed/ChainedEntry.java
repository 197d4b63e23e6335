/*
 * Bucket chains are walked by following getNext until it returns null.
 */
package unnamed;

/**
 * An entry of a hash bucket's chain; getNext is null at the chain's end.
 */
public interface ChainedEntry {
    ChainedEntry getNext();
}
