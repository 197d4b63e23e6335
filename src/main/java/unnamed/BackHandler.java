package unnamed;

/**
 * Decides whether an image may be decoded into a hardware bitmap: isEnabled while file descriptors
 * are left, handleEvent for an image of the given size.
 */
public interface BackHandler {
    boolean isEnabled();
    boolean handleEvent(ImageSize size);
}
