/*
 * A raw single-method mapping from one Object to another, with no generics.
 */
package unnamed;

/**
 * Maps one value to another.
 */
public interface Function {
    Object apply(Object input);
}
