package unnamed;

/** Hands values on to where they are consumed. */
public interface Dispatcher {
    /** Hands value on under the index. */
    void d(Object value, int index);

    /** Hands a payload on, with the marker that tells its kind. */
    void dispatch(Object payload, Object marker);
}
