package unnamed;

/** Stand-in for an R8-renamed one-argument callback in two forms: one that takes a value, one that maps it to a result. */
public interface j82 {
    void accept(Object value);

    Result2 apply(Object input);
}
