/*
 * The contract between a video renderer and its frame output. Surfaces are set or cleared, and the
 * stream's format and its frames are registered. Frames are then rendered against playback
 * positions, while speed, pause and end-of-stream state are passed along. flush, stop, resetStream
 * and release handle teardown.
 */
package unnamed;

import android.view.Surface;

import androidx.media3.exoplayer.video.VideoSink;

import java.util.List;
import java.util.concurrent.Executor;

/** Where a video renderer hands its decoded frames and the player's state for their release. */
public interface VideoFrameSink {
    boolean isInitialized();

    void setOutputSurface(Surface surface, SurfaceSize size);

    void clearSurface();

    Surface getInputSurface();

    boolean supportsFormat(VideoFormat format);

    boolean registerInputFrame(long presentationTimeUs, PendingFrame frame);

    /**
     * effects is a raw List, as is the list passed to setPendingStreams, so element types are not
     * checked.
     */
    void setFormat(VideoFormat format, long streamStartPositionUs, int firstFrameInstruction, List effects);

    void signalEndOfStream();

    void setErrorListener(SinkErrorListener listener);

    void setListener(RendererSinkListener listener, Executor executor);

    void setPendingStreams(List streams);

    void setEndOfStream();

    void setPlaybackStart(long playbackStartMs);

    /**
     * The only method declared to throw: rendering may fail with VideoSink.VideoSinkException,
     * which callers must handle.
     */
    void renderFrame(long positionUs, long elapsedRealtimeUs) throws VideoSink.VideoSinkException;

    void setPlaybackSpeed(float speed);

    boolean isReadyToAccept(boolean inputStreamEnded);

    boolean isReady();

    void markStarted();

    void setPaused(boolean paused);

    void setScalingMode(int scalingMode);

    void flush();

    void stop();

    void resetStream(boolean releaseLastFrame);

    void release();
}
