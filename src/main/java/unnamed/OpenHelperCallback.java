package unnamed;

/** What a database helper calls back when its database is created or opened. */
public interface OpenHelperCallback {
}
