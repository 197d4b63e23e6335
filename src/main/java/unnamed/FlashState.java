package unnamed;

/** A state of the screen flash that a controller shows. */
public interface FlashState {
}
