package unnamed;

/** A node of a Compose vector image: a group or a path. */
public abstract class PathElement {
}
