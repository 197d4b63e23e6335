package unnamed;

/**
 * A dispatcher that a factory made.
 */
public interface DispatcherRef {
}
