package unnamed;

/** Stand-in for an R8-renamed one-argument callback that takes a value. */
public interface j82 {
    void accept(Object value);
}
