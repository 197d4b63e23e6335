/*
 * Checks chain: each require returns a Specification that can take another require, and getValue
 * is read at the end of the chain.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** A value checked against conditions; a failed check decides what reading the value does. */
public abstract class Specification {
    public abstract Object getValue();

    /** This specification while condition holds for the value, else a failed one. */
    public abstract Specification require(String message, Function1 condition);
}
