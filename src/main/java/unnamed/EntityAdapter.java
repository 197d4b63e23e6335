/*
 * Stores only the kind number that the writing code reads.
 */
package unnamed;

/**
 * Writes one kind of entity to a database; kind says which.
 */
public final class EntityAdapter {
    public final int kind;

    public EntityAdapter(int kind) {
        this.kind = kind;
    }
}
