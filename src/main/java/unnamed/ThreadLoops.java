/*
 * Lazily makes one ResumeLoop per thread; current always returns the calling thread's own loop.
 */
package unnamed;

/**
 * Gives each thread its own resume loop.
 */
public final class ThreadLoops {
    private static final ThreadLocal<ResumeLoop> LOOPS = ThreadLocal.withInitial(ResumeLoop::new);

    private ThreadLoops() {
    }

    public static ResumeLoop current() {
        return LOOPS.get();
    }
}
