/*
 * Copies a list into a new mutable list with the given capacity.
 */
package unnamed;

/**
 * A list that copies itself into a mutable list of the given capacity.
 */
public interface CopyableList {
    CopyableList copyWithCapacity(int capacity);
}
