/*
 * Action that, when invoked with the tracker's active item, marks the scroll host as notified and
 * posts a task carrying the stored long to the host's Handler. A non-active item or a missing
 * action handler does nothing. A missing Handler still leaves the notified flag set.
 */
package unnamed;

import android.os.Handler;

public final class ScrollPostAction implements ObjectAction {
    public final long value;

    public ScrollPostAction(long value) {
        this.value = value;
    }

    @Override
    public final void invoke(Object obj) {
        TrackedItem item = (TrackedItem) obj;
        ItemTracker tracker = item.tracker;
        if (item == tracker.activeItem) {
            MessageActionHandler messageActionHandler = tracker.actionHandler;
            if (messageActionHandler != null) {
                ScrollHost host = (ScrollHost) messageActionHandler.target;
                host.notified = true;
                PostHelper poster = host.poster;
                Handler handler = poster.handler;
                if (handler != null) {
                    handler.post(new PostTask(poster, this.value));
                }
            }
        }
    }
}
