package unnamed;

/** A camera size option: a limit on the sizes a session may choose. */
public interface SizeConstraint {
}
