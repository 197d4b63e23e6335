package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.Map;

/**
 * One consumer type covers several actions; kind picks the action and target holds what it acts
 * on, cast differently in each branch.
 */
public final class ActionConsumer implements ValueConsumer {
    public final int kind;
    public final Object target;

    public ActionConsumer(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void accept(Object o) {
        int n = this.kind;
        Object o2 = this.target;
        // Any kind other than 0, 1 or 2 lands here, so target must then be the future and the
        // value a SurfaceResult.
        switch (n) {
            default: {
                ((androidx.concurrent.futures.CallbackToFutureAdapter.Completer)o2).set((SurfaceResult)o);
                return;
            }
            case 2: {
                ReleaseCallback callback = (ReleaseCallback)o2;
                TagLogger.log("SurfaceViewImpl", "Safe to release surface.");
                // A null callback is allowed and just skips the release notice.
                if (callback != null) {
                    callback.onReleased();
                }
                return;
            }
            case 1: {
                Map object = (Map)o2;
                PositionEvent event = (PositionEvent)o;
                Iterator iterator = object.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    // The distance runs from the anchor's offset, negated for reversed anchors:
                    // position 7 with offset 3 gives 4, or -4 if reversed, before normalizing.
                    int n2 = event.position - ((PageAnchor)entry.getKey()).offset;
                    if (((PageAnchor)entry.getKey()).reversed) {
                        n2 = - n2;
                    }
                    n2 = DirectionUtils.normalize(n2);
                    PageListener listener = (PageListener)entry.getValue();
                    // Each listener gets its own task posted to the main thread, one per map
                    // entry.
                    MainThread.post(new PageTask(n2, listener, -1, 0));
                }
                return;
            }
            case 0: {
                ((RecyclerView)o2).post((Runnable)o);
                return;
            }
        }
    }
}
