// Stand-in for androidx's RecyclerView (its AAR needs its own resources): a ListView that shows the rows of a
// RecyclerView.Adapter, making a holder per recycled row view and binding it to the row's position.
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.WeakHashMap;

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

        public static int getDecoratedLeft(View child) {
            return child.getLeft();
        }

        public static int getDecoratedRight(View child) {
            return child.getRight();
        }
    }

    public Adapter<?> adapter;
    public LayoutManager layoutManager;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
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
}
