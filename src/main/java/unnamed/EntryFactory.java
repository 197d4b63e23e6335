package unnamed;

/**
 * The owner of the entries an iterator hands out.
 */
public interface EntryFactory {
}
