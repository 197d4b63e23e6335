/*
 * Only the kind number tells one event from another.
 */
package unnamed;

/** An analytics event of a player, told apart by kind. */
public final class EventTask {
    public final int kind;

    public EventTask(int kind) {
        this.kind = kind;
    }
}
