/*
 * Adapts a renderer's video sink calls onto a ReleaseControl pipeline and a RenderControl that
 * tracks queued presentation timestamps, pending stream offsets and pending size changes. Surface,
 * speed, pause, scaling and readiness calls go straight to the pipeline, while registerInputFrame
 * and setFormat feed the timing queues and renderFrame hands each buffer time to timing.render.
 * The value -9223372036854775807L marks a time as unset throughout. Stream-list, end-of-stream and
 * playback-start setters are unsupported and throw.
 */
package unnamed;

import android.view.Surface;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.video.VideoSink;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.Executor;

public final class VideoSinkImpl implements VideoFrameSink {
  public final ReleaseControl pipeline;
  public final BufferClock bufferClock;
  public final RenderControl timing;
  /**
   * Frames registered for rendering, in arrival order; resetStream empties it.
   */
  public final ArrayDeque<PendingFrame> pendingFrames;

  public Surface surface;
  public VideoFormat format;
  /**
   * Last stream start position seen by setFormat, used to detect a new stream offset.
   */
  public long lastTimestamp;
  public SinkEventListener listener;
  public Executor executor;
  public SinkErrorListener sinkListener;

  public VideoSinkImpl(ReleaseControl pipeline, BufferClock bufferClock, PlaybackClock clock) {
    this.pipeline = pipeline;
    this.bufferClock = bufferClock;
    // The playback clock is installed on the pipeline before the timing object is built around it.
    pipeline.clock = clock;
    FrameRendererAdapter builder = new FrameRendererAdapter();
    builder.owner = this;
    timing = new RenderControl(builder, pipeline, bufferClock);
    pendingFrames = new ArrayDeque<>();
    VideoFormatBuilder formatBuilder = new VideoFormatBuilder();
    format = new VideoFormat(formatBuilder);
    lastTimestamp = -9223372036854775807L;
    listener = SinkEventListener.NO_OP;
    executor = new SimpleExecutor(1);
    sinkListener = new DefaultErrorListener();
  }

  @Override
  public boolean isInitialized() {
    return true;
  }

  @Override
  public void setOutputSurface(Surface surface, SurfaceSize size) {
    this.surface = surface;
    pipeline.setOutputSurface(surface);
  }

  @Override
  public void clearSurface() {
    surface = null;
    pipeline.setOutputSurface(null);
  }

  @Override
  public Surface getInputSurface() {
    Surface inputSurface = surface;
    // Throws a NullPointerException when no output surface is set, rather than returning null.
    inputSurface.getClass();
    return inputSurface;
  }

  @Override
  public boolean supportsFormat(VideoFormat sourceFormat) {
    return true;
  }

  @Override
  public boolean registerInputFrame(long presentationTimeUs, PendingFrame frame) {
    pendingFrames.add(frame);
    LongRingQueue timestamps = timing.presentationTimestamps;
    int size = timestamps.size;
    long[] data = (long[]) timestamps.data;
    // Worked case of a full ring: with capacity 4, head 2 and slots [c, d, a, b], the head part a,
    // b is copied to slots 0 and 1, then c, d to slots 2 and 3, leaving head 0, tail 3 and mask 7.
    if (size == data.length) {
      // Full: double the capacity and unwrap the ring into the new array.
      int newCapacity = data.length << 1;
      // Doubling past the int range makes the capacity negative; that is reported and the frame is
      // refused.
      if (newCapacity < 0) {
        QueueErrors.overflow();
        return false;
      }
      long[] grown = new long[newCapacity];
      int length = data.length;
      int head = timestamps.head;
      int headCount = length - head;
      System.arraycopy(data, head, grown, 0, headCount);
      System.arraycopy((long[]) timestamps.data, 0, grown, headCount, head);
      timestamps.head = 0;
      timestamps.tail = timestamps.size - 1;
      timestamps.data = grown;
      // The mask works only because the capacity stays a power of two, so every later index wrap
      // is a single AND.
      timestamps.mask = newCapacity - 1;
    }
    // The tail advances modulo capacity: with tail 3 and mask 3 the next write lands at slot 0.
    int tail = timestamps.tail = timestamps.tail + 1 & timestamps.mask;
    ((long[]) timestamps.data)[tail] = presentationTimeUs;
    timestamps.size++;
    timing.latestInputPresentationTime = presentationTimeUs;
    // New input clears the final time, so isReady stays false until end of stream is signalled
    // again.
    timing.finalBufferPresentationTime = -9223372036854775807L;
    executor.execute(new IndexedRunnable(this, 27));
    return true;
  }

  @Override
  public void setFormat(VideoFormat newFormat, long streamStartPositionUs, int frameRate, List ignored) {
    // Only an empty list is accepted; anything else fails the argument check.
    Checks.checkArgument(ignored.isEmpty());
    boolean currentDimensionsSet = newFormat.width == format.width && newFormat.height == format.height;
    if (!currentDimensionsSet) {
      inputSizeChanged(newFormat.width, newFormat.height);
    }
    if (newFormat.frameRate != format.frameRate) {
      inputFrameRateChanged(newFormat.frameRate);
    }
    format = newFormat;
    if (streamStartPositionUs != lastTimestamp) {
      onStreamStartPositionChanged(streamStartPositionUs, frameRate);
    }
  }

  private void inputSizeChanged(int width, int height) {
    TimedQueue trackerBuffer = timing.videoSizeChanges;
    // Keyed one past the newest input time, or 0 before any input, so the change sits after every
    // frame already registered.
    long vsyncOffset = timing.latestInputPresentationTime == -9223372036854775807L
        ? 0 : timing.latestInputPresentationTime + 1;
    trackerBuffer.add(new FrameSize(width, height), vsyncOffset);
  }

  private void inputFrameRateChanged(float frameRate) {
    pipeline.setFrameRate(frameRate);
  }

  private void onStreamStartPositionChanged(
      long streamStartPositionUs, int frameRate) {
    // With no timestamps queued the new offset takes effect at once; otherwise it is queued behind
    // the pending frames.
    if (timing.presentationTimestamps.size == 0) {
      timing.releaseControl.onStreamChanged(frameRate);
      timing.outputStreamOffset = streamStartPositionUs;
    } else {
      TimedQueue offsetBuffer = timing.streamOffsets;
      // When no input time is known yet the key is -4611686018427387904L, half of Long.MIN_VALUE.
      long vsyncOffset =
          timing.latestInputPresentationTime == -9223372036854775807L
              ? -4611686018427387904L : timing.latestInputPresentationTime + 1;
      offsetBuffer.add(streamStartPositionUs, vsyncOffset);
    }
    lastTimestamp = streamStartPositionUs;
  }

  @Override
  public void signalEndOfStream() {
    // With no input ever registered both times become Long.MIN_VALUE, so the final time equals the
    // output time and isReady turns true, since Long.MIN_VALUE differs from the unset value.
    if (timing.latestInputPresentationTime == -9223372036854775807L) {
      timing.latestInputPresentationTime = Long.MIN_VALUE;
      timing.latestOutputPresentationTime = Long.MIN_VALUE;
    }
    timing.finalBufferPresentationTime = timing.latestInputPresentationTime;
  }

  @Override
  public void setErrorListener(SinkErrorListener listener) {
    sinkListener = listener;
  }

  @Override
  public void setListener(RendererSinkListener listener, Executor executor) {
    this.listener = listener;
    this.executor = executor;
  }

  @Override
  public void setPendingStreams(List streams) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setEndOfStream() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setPlaybackStart(long playbackStartMs) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void renderFrame(long bufferPresentationTimeUs, long repeatCount)
      throws VideoSink.VideoSinkException {
    try {
      timing.render(bufferPresentationTimeUs, repeatCount);
    } catch (ExoPlaybackException e) {
      throw new VideoSink.VideoSinkException(e, format);
    }
  }

  @Override
  public void setPlaybackSpeed(float speed) {
    pipeline.setPlaybackSpeed(speed);
  }

  @Override
  public boolean isReadyToAccept(boolean inputStreamEnded) {
    return pipeline.isReady(inputStreamEnded);
  }

  @Override
  public boolean isReady() {
    long finalTimestamp = timing.finalBufferPresentationTime;
    // True only once end of stream has set a final time and output has reached exactly that time.
    return finalTimestamp != -9223372036854775807L
        && timing.latestOutputPresentationTime == finalTimestamp;
  }

  @Override
  public void markStarted() {
    // Only state 0 moves to 1; any later state is left as it is.
    if (pipeline.firstFrameState == 0) {
      pipeline.firstFrameState = 1;
    }
  }

  @Override
  public void setPaused(boolean paused) {
    pipeline.setPaused(paused);
  }

  @Override
  public void setScalingMode(int scalingMode) {
    ReleaseHelper releaseHelper = pipeline.releaseHelper;
    if (releaseHelper.scalingMode == scalingMode) {
      return;
    }
    releaseHelper.scalingMode = scalingMode;
    releaseHelper.update(true);
  }

  @Override
  public void flush() {
    bufferClock.reset();
    pipeline.flush();
  }

  @Override
  public void stop() {
    bufferClock.reset();
    // Stopping clears the started flags and joining deadline, detaches the display helper when one
    // exists, and drops the surface frame-rate hint.
    pipeline.started = false;
    pipeline.joiningDeadline = -9223372036854775807L;
    ReleaseHelper releaseHelper = pipeline.releaseHelper;
    releaseHelper.started = false;
    DisplayHelper displayHelper = releaseHelper.displayHelper;
    if (displayHelper != null) {
      displayHelper.unregister();
    }
    releaseHelper.clearSurfaceFrameRate();
  }

  @Override
  public void resetStream(boolean releaseLastFrame) {
    if (releaseLastFrame) {
      pipeline.releaseHelper.reset();
      pipeline.lastReleaseRealtime = -9223372036854775807L;
      pipeline.lastPresentationTime = -9223372036854775807L;
      // Caps the first-frame state at 1, so a state of 0 stays 0 and anything higher drops to 1.
      pipeline.firstFrameState = Math.min(pipeline.firstFrameState, 1);
      pipeline.joiningDeadline = -9223372036854775807L;
      pipeline.hasRenderedFrame = false;
    }
    bufferClock.reset();
    TimedQueue trackerBuffer = timing.videoSizeChanges;
    LongRingQueue vsyncRateBuffer = timing.presentationTimestamps;
    // Empties the timestamp ring in place; tail -1 makes the next add land on slot 0, since (-1 +
    // 1) & mask is 0.
    vsyncRateBuffer.head = 0;
    vsyncRateBuffer.tail = -1;
    vsyncRateBuffer.size = 0;
    timing.latestInputPresentationTime = -9223372036854775807L;
    timing.latestOutputPresentationTime = -9223372036854775807L;
    timing.finalBufferPresentationTime = -9223372036854775807L;
    TimedQueue offsetBuffer = timing.streamOffsets;
    // Keep only the most recent pending entry of each queue.
    if (offsetBuffer.size() > 0) {
      Checks.checkState(offsetBuffer.size() > 0);
      while (offsetBuffer.size() > 1) {
        offsetBuffer.pollFirst();
      }
      // The newest offset becomes the active output offset at once, while the newest size change
      // goes back into its queue with key 0.
      Object offset = offsetBuffer.pollFirst();
      offset.getClass();
      timing.outputStreamOffset = (Long) offset;
    }
    if (trackerBuffer.size() > 0) {
      Checks.checkState(trackerBuffer.size() > 0);
      while (trackerBuffer.size() > 1) {
        trackerBuffer.pollFirst();
      }
      Object videoSize = trackerBuffer.pollFirst();
      videoSize.getClass();
      trackerBuffer.add((FrameSize) videoSize, 0L);
    }
    pendingFrames.clear();
  }

  @Override
  public void release() {}
}
