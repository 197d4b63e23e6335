/*
 * A mutable holder for a camera pipe's pool sizes, thread priorities and thread config; its public
 * fields are not checked.
 */
package unnamed;

/** The thread pools of a camera pipe: their sizes and priorities, and the executors it was given. */
public final class ThreadConfigModule {
    public ThreadConfig threadConfig;
    public int defaultThreads;
    public int ioThreads;
    public int defaultPriority;
    public int ioPriority;
}
