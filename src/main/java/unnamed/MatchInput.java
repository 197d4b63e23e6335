package unnamed;

/**
 * The input a matcher tests and computes its value from.
 */
public interface MatchInput {
}
