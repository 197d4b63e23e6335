/*
 * Abstract base for matchers that test a MatchInput and compute a value from it.
 */
package unnamed;

public abstract class AbstractMatcher {

    public abstract boolean matches(MatchInput input);

    public abstract Object evaluate(MatchInput input);
}
