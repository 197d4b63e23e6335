package unnamed;

/** A result launcher's entry in the registry: the callback that gets its results (a), while set. */
public final class Registration {
    public ResultCallback a;

    public Registration(ResultCallback a) {
        this.a = a;
    }
}
