/*
 * Keeps the owner that taps are forwarded to in a final field given at construction.
 */
package unnamed;

/** Forwards a toolbar's unhandled item taps to the action bar host that owns the toolbar. */
public final class ClickForwarder implements ToolbarItemClickListener {
    public final Object owner;

    public ClickForwarder(Object owner) {
        this.owner = owner;
    }
}
