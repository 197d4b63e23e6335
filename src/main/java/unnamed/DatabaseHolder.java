/*
 * Pairs a Room database with an EntityAdapter created, with argument 2, at construction.
 */
package unnamed;

/** Holds the database. */
public final class DatabaseHolder {
    public final androidx.room.c database;
    public final EntityAdapter store;

    public DatabaseHolder(androidx.room.c database) {
        this.database = database;
        this.store = new EntityAdapter(2);
    }
}
