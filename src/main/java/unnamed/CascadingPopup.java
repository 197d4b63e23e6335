package unnamed;

/** Marks a menu popup that opens submenus beside itself. */
public interface CascadingPopup {
}
