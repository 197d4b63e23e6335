/*
 * Keeps the state a video release decision needs: surface, frame rate, speed, pause, first-frame
 * progress, and the time and position of the last release. RenderControl.render writes the
 * last-release fields and hasRenderedFrame, while flush clears the release history but keeps
 * whether the sink has started.
 */
package unnamed;

import android.view.Surface;

/**
 * Decides when video frames go to the output surface. The display timing it does on a device is
 * not rebuilt: here it keeps the player's state, and a frame counts as rendered when released.
 */
public final class ReleaseControl {
    /**
     * Marks a time as not yet known; flush puts both release times back to this value.
     */
    private static final long UNSET = -9223372036854775807L;

    public PlaybackClock clock;
    public final ReleaseHelper releaseHelper = new ReleaseHelper();
    /** 0 before the sink starts, 1 once started and waiting for a first frame. */
    public int firstFrameState;
    public int firstFrameInstruction;
    public boolean started;
    public boolean paused;
    public long joiningDeadline = UNSET;
    public long lastReleaseRealtime = UNSET;
    public long lastPresentationTime = UNSET;
    public boolean hasRenderedFrame;
    public Surface surface;
    public float frameRate;
    public float playbackSpeed = 1f;

    public void setOutputSurface(Surface surface) {
        this.surface = surface;
    }

    public void setFrameRate(float frameRate) {
        this.frameRate = frameRate;
    }

    public void setPlaybackSpeed(float speed) {
        this.playbackSpeed = speed;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /** Ready once a frame is on the surface, or when no more input will come. */
    public boolean isReady(boolean inputStreamEnded) {
        // hasRenderedFrame is set by RenderControl.render and is not cleared by flush, so
        // readiness survives a seek.
        return hasRenderedFrame || inputStreamEnded;
    }

    /** A new stream begins; how its first frame is released is kept. */
    public void onStreamChanged(int firstFrameInstruction) {
        this.firstFrameInstruction = firstFrameInstruction;
    }

    /** Forgets the release history, as after a seek. */
    public void flush() {
        lastReleaseRealtime = UNSET;
        lastPresentationTime = UNSET;
        // Caps the state at 1: a 0 stays 0, and any later state such as 2 drops back to 1, waiting
        // for a first frame again.
        firstFrameState = Math.min(firstFrameState, 1);
    }
}
