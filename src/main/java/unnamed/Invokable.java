package unnamed;

/** A one-argument function. */
public interface Invokable {
    Object invoke(Object argument);
}
