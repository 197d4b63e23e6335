package unnamed;

/** The bottom navigation's item-selected listener; the tab switch itself runs in the menu's callback. */
public interface ItemSelectedListener {
}
