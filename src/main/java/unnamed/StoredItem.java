package unnamed;

/** An entry of a FilterableStore. */
public interface StoredItem {
}
