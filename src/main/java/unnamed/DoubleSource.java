/*
 * Gives a value read fresh on each call to current, with no caching.
 */
package unnamed;

/** A number that changes over time, read as it is now. */
public interface DoubleSource {
    double current();
}
