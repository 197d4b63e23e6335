package unnamed;

/** A helper that opens one SQLite database, as a factory makes it. */
public interface DatabaseOpenHelper {
}
