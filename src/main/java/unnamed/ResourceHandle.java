package unnamed;

/** A resource that a handle closes. */
public interface ResourceHandle {
}
