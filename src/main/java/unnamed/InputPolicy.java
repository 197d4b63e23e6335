package unnamed;

/** Decides whether an input is accepted, alone or in a context. */
public interface InputPolicy {
    boolean accepts(PolicyInput input);

    boolean acceptsWith(PolicyInput input, PolicyContext context);
}
