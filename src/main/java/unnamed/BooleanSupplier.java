/*
 * A condition checked on demand, which may refresh its state before it answers.
 */
package unnamed;

/**
 * A condition that may refresh itself before it answers.
 */
public interface BooleanSupplier {
    boolean checkAndRefresh();
}
