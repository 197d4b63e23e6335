package unnamed;

/**
 * A source of session components.
 */
public interface ComponentSource {
}
