package unnamed;

/** An item of a menu, as presenters expand and collapse it. */
public interface MenuEntry {
}
