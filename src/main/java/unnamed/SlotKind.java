package unnamed;

/**
 * The kind a cache slot is of.
 */
public interface SlotKind {
}
