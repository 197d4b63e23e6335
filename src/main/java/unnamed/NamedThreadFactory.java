/*
 * Gives every thread the same name and does not start it; daemon status and priority are inherited
 * from the creating thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Makes threads under one name, so that a thread dump shows whose they are.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name);
    }
}
