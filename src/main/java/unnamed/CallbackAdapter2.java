/*
 * Bundles seven unrelated callback interfaces in one class: each callback casts the shared target
 * to the one type it needs, such as a Context, a fragment, a latch, an image source or a scheduled
 * future. An instance therefore works only for the callbacks matching its target's runtime type,
 * and any other call fails with a ClassCastException. The kind code is read only by onCancel, to
 * choose how to cancel.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.camera.core.impl.CameraCaptureMetaData;

import chat.nihaoya.app.R;

import co.torvivia.tindroid.WallpaperFragment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;

public final class CallbackAdapter2 implements Listener, VideoSink, TabConfigurer, TaskCallback, OpenHelperFactory, Disposable, Handler2 {
  /**
   * Selects the onCancel branch: 2 completes an Intent, 4 clears an IntentHolder result, and any
   * other value cancels a ScheduledFuture.
   */
  public final int kind;

  public final Object target;

  public CallbackAdapter2(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final DatabaseOpenHelper createDatabase(OpenHelperConfig config) {
    Context context = (Context)target;
    String name = config.name;
    OpenHelperCallback callback = config.callback;
    // Throws a NullPointerException here if the config has no callback, before any helper is
    // built.
    callback.getClass();
    // An empty or missing name is reported and null is returned instead of a helper.
    if (name == null || name.length() == 0) {
      ErrorReporter.report("Must set a non-null database name to a configuration that uses the no backup directory.");
      return null;
    }
    return new FrameworkDatabaseHelper(context, name, callback, true, true);
  }

  @Override
  public final void onTileUpdate(TabHandle tab, int index) {
    WallpaperFragment fragment = (WallpaperFragment)target;
    // Tab 0 gets the pattern label; every other index gets the image label.
    tab.setLabel(index == 0 ? fragment.getString(R.string.wp_pattern) : fragment.getString(R.string.wp_image));
  }

  /**
   * Releases one count of the waiting latch; the task result itself is ignored.
   */
  @Override
  public final Object onTaskComplete(TaskResult task) {
    ((CountDownLatch)target).countDown();
    return null;
  }

  @Override
  public void dispatch(Lock lock) {
    ZslImageSource source = (ZslImageSource)target;
    lock.getClass();
    try {
      ImageHandle image = lock.acquireLatestImage();
      if (image == null) return;
      ImageRingBuffer buffer = source.imageBuffer;
      buffer.getClass();
      ImageInfoData imageInfo = image.getImageInfo();
      // Only images carrying capture-result metadata can be checked; any other image info yields
      // null, so the frame is dropped below.
      CaptureResultData result = imageInfo instanceof CaptureResultImageInfo ? ((CaptureResultImageInfo)imageInfo).captureResult : null;
      // Only keep frames whose focus, exposure and white balance have settled.
      if (result == null || (result.getAfState() != CameraCaptureMetaData.AfState.LOCKED_FOCUSED && result.getAfState() != CameraCaptureMetaData.AfState.PASSIVE_FOCUSED || result.getAeState() != CameraCaptureMetaData.AeState.CONVERGED || result.getAwbState() != CameraCaptureMetaData.AwbState.CONVERGED)) {
        buffer.discardListener.getClass();
        image.close();
        return;
      }
      Object evicted = null;
      synchronized (buffer.lock) {
        // Keeps at most three images: when three are held, one is dequeued before the new image is
        // pushed to the front, both under the buffer lock.
        if (buffer.images.size() >= 3) {
          evicted = buffer.dequeue();
        }
        buffer.images.addFirst(image);
      }
      if (buffer.discardListener != null && evicted != null) {
        ((ImageHandle)evicted).close();
      }
      return;
    }
    catch (IllegalStateException illegalStateException) {
      // A failed acquire is only logged, and only when the CXCP tag allows error logging.
      if (!CameraLogger.isLoggable(Log.ERROR, "CXCP")) return;
      Log.e("CXCP", "Failed to acquire latest image");
      return;
    }
  }

  @Override
  public final Object execute() {
    FlushContext context = (FlushContext)target;
    // Each stored item that passes the filter is handed to the processor in turn.
    for (StoredItem item : (Iterable<StoredItem>)((FilterableStore)context.store).filter(new EntryFilter(9))) {
      context.processor.process(item, 1, false);
    }
    return null;
  }

  @Override
  public final void onCancel(PendingTask task) {
    switch (this.kind) {
      default: {
        ((ScheduledFuture)target).cancel(false);
        return;
      }
      case 4: {
        ((IntentHolder)target).state.setResult(null);
        return;
      }
      // Code 2 has no statements and leaves the switch, reaching the intent completion after it.
      case 2: 
    }
    WakefulIntents.complete((Intent)this.target);
  }

  @Override
  public final void onFrame(VideoFrame videoFrame) {
    VideoSource.b((VideoSource)this.target, videoFrame);
  }
}
