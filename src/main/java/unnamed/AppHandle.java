/*
 * Names one app, with its options and a deleted flag that callers check before use.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One Firebase app: its name and settings. Once deleted, it refuses to be used.
 */
public final class AppHandle {
    public final String name;
    public final AppOptions options;
    public final AtomicBoolean deleted = new AtomicBoolean();

    public AppHandle(String name, AppOptions options) {
        this.name = name;
        this.options = options;
    }

    public void checkNotDeleted() {
        // AtomicBoolean makes a delete done on another thread visible here.
        if (deleted.get()) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
