/*
 * Declares an image count guarded by lock and an abstract hand-off of readers.
 */
package unnamed;

/**
 * A camera image reader that counts the images it has handed out, and hands on the readers it is
 * told of.
 */
public abstract class CounterGuard implements Lock {
    /** Guards count. */
    public final Object lock = new Object();
    /**
     * Read and written while holding lock.
     */
    public int count;

    public abstract void deliver(Lock reader);
}
