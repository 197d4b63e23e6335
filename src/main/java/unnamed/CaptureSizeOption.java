package unnamed;

/** A camera size option: a preferred capture size. */
public interface CaptureSizeOption {
}
