package unnamed;

/**
 * Base of the static sequence helpers; it holds no members of its own.
 */
public abstract class SequenceHelpers {
}
