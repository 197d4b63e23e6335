/*
 * Pairs a shown popup entry with its menu model, fixed at construction.
 */
package unnamed;

/** A menu that a cascading popup shows. */
public final class ShownMenu {
    public final MenuModel menu;

    public ShownMenu(MenuModel menu) {
        this.menu = menu;
    }
}
