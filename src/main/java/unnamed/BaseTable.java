package unnamed;

/**
 * Base of the static table definitions.
 */
public abstract class BaseTable {
}
