/*
 * A Session that allows one fallback: canFallBack answers true until fallBack runs, which marks
 * fellBack and then runs the stored Runnable.
 */
package unnamed;

/** A session that, on an error, may run its fallback once instead of failing. */
public class FallbackSession extends Session {
    public final Runnable fallback;
    public boolean fellBack;

    public FallbackSession(SessionFailureListener listener, Runnable fallback) {
        super(listener);
        this.fallback = fallback;
    }

    @Override
    public boolean canFallBack() {
        return !fellBack;
    }

    @Override
    public void fallBack() {
        // Set before running, so canFallBack already answers false while the fallback runs, even
        // if it throws.
        fellBack = true;
        fallback.run();
    }
}
