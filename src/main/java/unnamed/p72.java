package unnamed;

/** A function of one argument. */
public interface p72 {
    Object invoke(Object value);
}
