/*
 * A single-method interface returning an int score for any candidate object.
 */
package unnamed;

/**
 * Scores a candidate: 0 when it does not match.
 */
public interface Matcher {
    int checkMatch(Object candidate);
}
