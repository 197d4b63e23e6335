package unnamed;

/** Fling behaviour handed to a scrollable element. */
public interface FlingHandler {}
