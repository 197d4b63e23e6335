package unnamed;

/**
 * A subscription to a stream of values.
 */
public interface Subscription {
}
