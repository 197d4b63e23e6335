/*
 * An immutable record of one change: its cmd, an optional payload, and a range of itemCount items
 * starting at positionStart.
 */
package unnamed;

/** One queued adapter change: cmd 1 insert, 2 remove, 4 change. */
public final class UpdateOp {
    public final int cmd;
    public final Object payload;
    public final int positionStart;
    public final int itemCount;

    public UpdateOp(int cmd, Object payload, int positionStart, int itemCount) {
        this.cmd = cmd;
        this.payload = payload;
        this.positionStart = positionStart;
        this.itemCount = itemCount;
    }
}
