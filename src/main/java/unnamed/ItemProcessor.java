/*
 * A single-method callback that takes a stored entry together with its attempt count and a force
 * flag.
 */
package unnamed;

/**
 * Schedules the work for a stored entry: the attempt number, and whether to replace work already
 * scheduled.
 */
public interface ItemProcessor {
    void process(StoredItem item, int attempt, boolean force);
}
