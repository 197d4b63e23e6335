package unnamed;

/**
 * The handle a SourceWrapper holds.
 */
public interface SourceHandle {
}
