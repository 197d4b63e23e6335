/*
 * A base for entries that record their index, owning table and position, and cache the table's
 * target at that position when built.
 */
package unnamed;

public abstract class TableEntry {
    public final int index;
    public final EntryTable table;
    public final int position;
    public final EntryTarget target;

    public TableEntry(int index, EntryTable table, int position) {
        this.index = index;
        this.table = table;
        this.position = position;
        this.target = table.targets[position];
    }

    public abstract int getKind();

    public abstract boolean matches(TableEntry otherEntry);
}
