package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import unnamed.ChildUpdateRunnable;
import unnamed.UpdateQueue;

/**
 * Stand-in for AndroidX RecyclerView: a ViewGroup with the adapter-update queue, the layout flags
 * and the smooth scroller that the app's helpers reach under the library's obfuscated names.
 */
public class RecyclerView extends ViewGroup {
    /** The adapter changes waiting for the next layout. */
    public final UpdateQueue e = new UpdateQueue();
    /** Applies the queued changes when posted. */
    public final ChildUpdateRunnable j = new ChildUpdateRunnable(this);
    public final State r1 = new State();
    public final ViewFlinger mViewFlinger = new ViewFlinger();
    /** Whether the size stays fixed whatever the adapter holds. */
    public boolean H;
    /** Whether the view is attached to a window. */
    public boolean z;
    /** Whether the adapter changed while no update could be posted. */
    public boolean N0;
    /** Whether every item is to be bound anew. */
    public boolean dataSetChanged;
    /** The position a smooth scroll jumped to; the next layout starts there. */
    public int pendingScrollPosition = -1;

    public RecyclerView(Context context) {
        super(context);
    }

    /** Fails when called during a layout, when the adapter must not change. */
    public void j(String message) {
        if (isInLayout()) {
            throw new IllegalStateException(message != null ? message : "Cannot call this method while RecyclerView is computing a layout or scrolling");
        }
    }

    /** Marks every item as changed. */
    public void b0(boolean dispatchItemsChanged) {
        dataSetChanged = true;
    }

    public void jumpToPositionForSmoothScroller(int position) {
        pendingScrollPosition = position;
        requestLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        z = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        z = false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /** The state of the current layout pass. */
    public static final class State {
        /** Whether the items changed in structure since the last layout. */
        public boolean f;
    }

    /** Scrolls the view smoothly, one animation frame at a time. */
    public final class ViewFlinger implements Runnable {
        public OverScroller scroller;
        private int lastX;
        private int lastY;

        public void smoothScrollBy(int dx, int dy, int duration, Interpolator interpolator) {
            scroller = new OverScroller(getContext(), interpolator);
            lastX = 0;
            lastY = 0;
            scroller.startScroll(0, 0, dx, dy, duration);
            postOnAnimation(this);
        }

        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollBy(scroller.getCurrX() - lastX, scroller.getCurrY() - lastY);
                lastX = scroller.getCurrX();
                lastY = scroller.getCurrY();
                postOnAnimation(this);
            }
        }
    }
}
