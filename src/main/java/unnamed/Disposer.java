/*
 * One call, dispose, that releases whatever the implementer holds.
 */
package unnamed;

/** Something that can be disposed of. */
public interface Disposer {
    void dispose();
}
