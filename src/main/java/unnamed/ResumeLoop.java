/*
 * Counts the loop's users by kind in one long and runs queued resumes on the calling thread,
 * oldest first.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * One thread's loop for resumes that run in place. useCount counts the loop's users: unconfined
 * users in the high 32 bits, others in the low ones; resumes that come in while an unconfined one
 * runs wait in the queue, so they don't nest.
 */
public final class ResumeLoop {
    /**
     * One unconfined user adds 2^32. Two unconfined users and one other give 2×2^32+1 =
     * 8589934593, so the low half counts only the others.
     */
    private static final long UNCONFINED = 1L << 32;

    public long useCount;
    private final ArrayDeque<Runnable> unconfinedQueue = new ArrayDeque<>();

    public void incrementUseCount(boolean unconfined) {
        useCount += unconfined ? UNCONFINED : 1;
    }

    public void decrementUseCount(boolean unconfined) {
        useCount -= unconfined ? UNCONFINED : 1;
    }

    public void enqueue(Runnable task) {
        unconfinedQueue.addLast(task);
    }

    /** Runs the oldest queued resume; false when none is left. */
    public boolean processNextUnconfined() {
        // A running task may enqueue more tasks; they run on later calls, not nested inside this
        // one.
        Runnable task = unconfinedQueue.pollFirst();
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }
}
