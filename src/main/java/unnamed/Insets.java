package unnamed;

/**
 * The insets a drawable is laid out with.
 */
public interface Insets {
}
