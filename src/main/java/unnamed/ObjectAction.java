/*
 * Single-method callback that acts on one Object and returns nothing.
 */
package unnamed;

/** An action on one object. */
public interface ObjectAction {
    void invoke(Object obj);
}
