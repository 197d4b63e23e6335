/*
 * Input policy base whose two checks reject every input, with or without a context; both are
 * final, so subclasses cannot change that.
 */
package unnamed;

public abstract class RejectAllPolicy implements InputPolicy {
    @Override
    public final boolean accepts(PolicyInput input) {
        return false;
    }

    @Override
    public final boolean acceptsWith(PolicyInput input, PolicyContext context) {
        return false;
    }
}
