package unnamed;

/**
 * The local store's record that a description state belongs to.
 */
public interface DescriptionOwner {
}
