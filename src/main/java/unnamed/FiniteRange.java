/*
 * Extent whose default isInfinite answer is always false.
 */
package unnamed;

public interface FiniteRange extends Extent {
    @Override
    default boolean isInfinite() {
        return false;
    }
}
