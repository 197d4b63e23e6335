/*
 * A single predicate over int code points, so supplementary characters are tested whole.
 */
package unnamed;

/**
 * Tests whether a code point belongs to a set.
 */
public interface CodePointFilter {
    boolean matches(int codePoint);
}
