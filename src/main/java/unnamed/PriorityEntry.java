/*
 * Holds one int priority fixed at construction; ordering is left to whoever compares the values.
 */
package unnamed;

/**
 * An entry ranked by its priority.
 */
public final class PriorityEntry {
    public final int priority;

    public PriorityEntry(int priority) {
        this.priority = priority;
    }
}
