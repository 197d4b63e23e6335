// Stand-in for androidx's RecyclerView (its AAR needs its own resources): a ListView that shows the rows of a
// RecyclerView.Adapter, making a holder per recycled row view and binding it to the row's position. It keeps the
// adapter-update queue, layout flags and smooth scroller that the app's helpers reach under obfuscated names.
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.OverScroller;

import java.util.WeakHashMap;

import unnamed.ChildUpdateRunnable;
import unnamed.UpdateQueue;

public class RecyclerView extends ListView {
    /** A row view and what the adapter keeps about it. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Makes and fills the row views; the list asks it for rows as a ListAdapter. */
    public abstract static class Adapter<VH extends ViewHolder> extends BaseAdapter {
        /** The holder made for each row view, found again when the list recycles the view. */
        public final WeakHashMap<View, VH> holders = new WeakHashMap<>();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        /** The list binds its shown rows again; one changed row redraws them all here. */
        public void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VH holder = convertView == null ? null : holders.get(convertView);
            if (holder == null) {
                holder = onCreateViewHolder(parent, getItemViewType(position));
                holders.put(holder.itemView, holder);
            }
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    /** Places the rows; this list always lays them out in one column. */
    public abstract static class LayoutManager {
        public RecyclerView recyclerView;

        public Parcelable onSaveInstanceState() {
            // Unlike androidx, whose base LayoutManager saves nothing and returns null, this hands
            // back the ListView's own saved state.
            return recyclerView == null ? null : recyclerView.saveListState();
        }

        public void onRestoreInstanceState(Parcelable state) {
            if (recyclerView != null && state != null) recyclerView.restoreListState(state);
        }

        public View getChildAt(int index) {
            return recyclerView.getChildAt(index);
        }

        public int getPaddingLeft() {
            return recyclerView.getPaddingLeft();
        }

        public int getPaddingRight() {
            return recyclerView.getPaddingRight();
        }

        public int getWidth() {
            return recyclerView.getWidth();
        }

        /**
         * Item decorations are not taken into account here, while androidx's instance method
         * subtracts the child's left decoration inset.
         */
        public static int getDecoratedLeft(View child) {
            return child.getLeft();
        }

        public static int getDecoratedRight(View child) {
            return child.getRight();
        }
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

    public Adapter<?> adapter;
    public LayoutManager layoutManager;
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

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // There is no check here that the manager already belongs to another list, and null
        // throws. Androidx accepts null and rejects an attached manager with
        // IllegalArgumentException.
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    @Override
    public Adapter<?> getAdapter() {
        return adapter;
    }

    public Parcelable saveListState() {
        return super.onSaveInstanceState();
    }

    public void restoreListState(Parcelable state) {
        super.onRestoreInstanceState(state);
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

    /** Scrolls to show the row at position. */
    public void j0(int position) {
        setSelection(position);
    }

    public void jumpToPositionForSmoothScroller(int position) {
        // Only the position is recorded and a layout requested, while androidx tells the layout
        // manager to scroll to the position at once.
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
}
