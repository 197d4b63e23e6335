package unnamed;

/** Told when a ring buffer lets go of an image. */
public interface ImageDiscardListener {
}
