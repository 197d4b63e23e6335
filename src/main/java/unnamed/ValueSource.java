/*
 * Supplies one double per readValue call.
 */
package unnamed;

/** Gives a number when asked. */
public interface ValueSource {
    double readValue();
}
