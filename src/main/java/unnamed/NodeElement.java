package unnamed;

/** A modifier element of the Compose UI node tree. */
public interface NodeElement {
}
