/*
 * Holds one shared Symbol named RESUME_TOKEN for use as a distinct marker value.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public abstract class Tokens {
    public static final Symbol resumeToken = new Symbol("RESUME_TOKEN");
}
