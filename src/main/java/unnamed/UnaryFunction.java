/*
 * A one-argument callback whose argument and result are both untyped Objects.
 */
package unnamed;

/** A function of one argument. */
public interface UnaryFunction {
    Object invoke(Object argument);
}
