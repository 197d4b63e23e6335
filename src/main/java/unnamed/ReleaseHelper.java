/*
 * Holds a scaling mode, a started flag and an optional display helper; ReleaseControl creates one
 * instance when it is constructed.
 */
package unnamed;

/**
 * Tells the display the video's frame rate and scaling. A stand-in: there is no display to tell,
 * so it only keeps the settings.
 */
public final class ReleaseHelper {
    public int scalingMode;
    public boolean started;
    /** Listens to the display's refresh rate while started; null without a display. */
    public DisplayHelper displayHelper;

    /** Passes the settings on to the display. */
    public void update(boolean force) {
    }

    /** Forgets the frame timing it has seen. */
    public void reset() {
    }

    /** Withdraws the frame-rate hint from the surface. */
    public void clearSurfaceFrameRate() {
    }
}
