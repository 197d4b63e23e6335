/*
 * Declares a single no-argument boolean test that implementers answer.
 */
package unnamed;

public interface Condition {
    boolean check();
}
