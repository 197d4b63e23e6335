package unnamed;

/** Compose's AnimationVector, passed to an animation spec's duration. */
public interface TimeSource {
}
