package unnamed;

/** The per-view values that MotionLayout time cycles keep between frames; the cycles here need none. */
public final class CycleCache {
}
