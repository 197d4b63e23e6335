package unnamed;

/**
 * Maps one code to another.
 */
public interface CodeMapping {
}
