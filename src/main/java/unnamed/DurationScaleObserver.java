/*
 * Both fields start null and are set by whoever registers the listener.
 */
package unnamed;

/** Ties the animator duration-scale listener to the animation handler whose scale it keeps. */
public final class DurationScaleObserver {
    public AnimationHandler handler;
    public DurationScaleListener listener;
}
