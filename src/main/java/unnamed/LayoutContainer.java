package unnamed;

/** A widget that holds other widgets and gives them the edges they are placed against. */
public class LayoutContainer extends LayoutWidget {
}
