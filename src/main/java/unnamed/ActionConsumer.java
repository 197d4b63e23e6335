/*
 * Passes one incoming value to a target fixed at construction, and the integer kind chooses what
 * happens. Kind 0 posts the value as a Runnable on a RecyclerView. Kind 1 sends a position event
 * to every entry of a listener map. Kind 2 ignores the value, logs, and calls an optional release
 * callback. Any other kind sets the value on a future completer. The target's type must match the
 * kind, or accept fails with a ClassCastException.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.Map;

public final class ActionConsumer implements ValueConsumer {
    public final int kind;
    public final Object target;

    public ActionConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            default: {
                ((androidx.concurrent.futures.CallbackToFutureAdapter.Completer)target).set((SurfaceResult)value);
                return;
            }
            case 2: {
                ReleaseCallback callback = (ReleaseCallback)target;
                TagLogger.log("SurfaceViewImpl", "Safe to release surface.");
                if (callback != null) {
                    callback.onReleased();
                }
                return;
            }
            case 1: {
                Map listeners = (Map)target;
                PositionEvent event = (PositionEvent)value;
                Iterator iterator = listeners.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    // The distance is the event position minus the anchor offset, negated for
                    // reversed anchors. For example, position 7 with offset 3 gives 4, or -4 when
                    // reversed, before normalize is applied.
                    int distance = event.position - ((PageAnchor)entry.getKey()).offset;
                    if (((PageAnchor)entry.getKey()).reversed) {
                        distance = - distance;
                    }
                    distance = DirectionUtils.normalize(distance);
                    PageListener listener = (PageListener)entry.getValue();
                    // One task is posted for each map entry, so every listener gets its own
                    // normalized distance.
                    MainThread.post(new PageTask(distance, listener, -1, 0));
                }
                return;
            }
            case 0: {
                ((RecyclerView)target).post((Runnable)value);
                return;
            }
        }
    }
}
