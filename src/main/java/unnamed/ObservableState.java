/*
 * Exposes one value through getValue, for composition code to read.
 */
package unnamed;

/**
 * Compose's State: a value that composition reads.
 */
public interface ObservableState {
    Object getValue();
}
