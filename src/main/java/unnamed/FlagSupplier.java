/*
 * A single-method source of a flag's current value, returned untyped as Object.
 */
package unnamed;

/**
 * Supplies the current value of a flag.
 */
public interface FlagSupplier {
    Object get();
}
