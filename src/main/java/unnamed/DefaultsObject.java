package unnamed;

/**
 * The shared default values object.
 */
public class DefaultsObject {
}
