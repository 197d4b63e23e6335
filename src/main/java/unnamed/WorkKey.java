/*
 * An immutable holder of one work spec id string.
 */
package unnamed;

/** Names the work spec that a worker ran. */
public final class WorkKey {
    public final String workSpecId;

    public WorkKey(String workSpecId) {
        this.workSpecId = workSpecId;
    }
}
