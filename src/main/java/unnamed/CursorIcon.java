package unnamed;

/** Compose's PointerIcon: the cursor shown over a view. */
public interface CursorIcon {
}
