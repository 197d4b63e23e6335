/*
 * The array is held as given, not copied, so later changes to it show here.
 */
package unnamed;

/** A table whose target slots TableEntry binds to. */
public final class EntryTable {
    public final EntryTarget[] targets;

    public EntryTable(EntryTarget[] targets) {
        this.targets = targets;
    }
}
