package unnamed;

/** Compose's Modifier: what a layout node is decorated with. */
public interface UiModifier {
}
