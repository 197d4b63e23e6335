/*
 * A static factory that makes a new WorkKey from an id on every call.
 */
package unnamed;

/** Keys of work specs. */
public final class WorkIds {
    private WorkIds() {
    }

    public static WorkKey generationalIdOf(String workSpecId) {
        return new WorkKey(workSpecId);
    }
}
