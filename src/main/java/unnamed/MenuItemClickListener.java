package unnamed;

/** Gets the item taps of an action menu view; SharedHolder forwards them to its toolbar. */
public interface MenuItemClickListener {
}
