/*
 * Implements Kotlin's Random on top of the calling thread's ThreadLocalRandom. Each call fetches
 * ThreadLocalRandom.current() instead of caching it, so each thread uses its own generator even
 * through one shared instance. The range overrides delegate directly and keep ThreadLocalRandom's
 * argument checks.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends kotlin.random.AbstractPlatformRandom {
    @Override
    public final Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        // getClass only checks for null before the generator is returned.
        current.getClass();
        return current;
    }

    @Override
    public final int nextInt(int origin, int bound) {
        return ThreadLocalRandom.current().nextInt(origin, bound);
    }

    @Override
    public final long nextLong(long bound) {
        return ThreadLocalRandom.current().nextLong(bound);
    }

    @Override
    public final long nextLong(long origin, long bound) {
        return ThreadLocalRandom.current().nextLong(origin, bound);
    }

    @Override
    public final double nextDouble(double bound) {
        return ThreadLocalRandom.current().nextDouble(bound);
    }

    public ThreadLocalRandomSource() {
    }
}
