/*
 * A single-method interface, so any state holder or lambda can be reset through it without knowing
 * its type.
 */
package unnamed;

/**
 * State that can be reset.
 */
public interface Resettable {
    void reset();
}
