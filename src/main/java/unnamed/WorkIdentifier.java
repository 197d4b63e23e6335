/*
 * An immutable holder of one work spec id string.
 */
package unnamed;

/** Names one piece of background work by its work spec id. */
public final class WorkIdentifier {
    public final String workSpecId;

    public WorkIdentifier(String workSpecId) {
        this.workSpecId = workSpecId;
    }
}
