/*
 * A scheduler calls execute, which builds the item through the factory with the current
 * constraints and stores it in the callback; cancel only sets a flag that execute checks.
 */
package unnamed;

/** A request to compose and measure the item at index ahead of its use, unless cancelled first. */
public final class PrefetchRequest implements PrefetchHandle {
    public final LinkedRecord record;
    public final int index;
    public final ItemFactory factory;
    public final PrefetchCallback callback;
    /**
     * Must be set before any execute that reaches the factory call, or reading its value throws
     * NullPointerException.
     */
    public ConstraintsValue constraints;
    public boolean canceled;

    public PrefetchRequest(LinkedRecord record, int index, ItemFactory factory, PrefetchCallback callback) {
        this.record = record;
        this.index = index;
        this.factory = factory;
        this.callback = callback;
    }

    public void execute() {
        // Because the callback's item is checked first, repeated executes build the item at most
        // once.
        if (!canceled && callback.item == null) callback.item = factory.createItem(index, constraints.value);
    }

    @Override
    public void cancel() {
        canceled = true;
    }
}
