/*
 * Forwards adapter change events to a target chosen by kind: 0 is a SelectionController, 1 a
 * ReloadTarget, 2 a RecyclerView whose update queue records ops, and any other value an
 * ItemListView. Kind 1 sends every range event through onChanged, and the default kind refreshes
 * on every event. postUpdate casts target to RecyclerView, so it is valid only for kind 2.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class RecyclerDataObserver extends AdapterObserverBase {
    public final int kind;
    public final Object target;

    public RecyclerDataObserver(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((SelectionController) obj).refreshSelection();
                break;
            case 1:
                ((ReloadTarget) obj).reload(true);
                break;
            case 2:
                // After the full-change handling, a layout is requested directly only when the
                // update queue has no pending updates.
                RecyclerView recyclerView = (RecyclerView) obj;
                recyclerView.j(null);
                recyclerView.r1.f = true;
                recyclerView.b0(true);
                if (!recyclerView.e.hasPendingUpdates()) {
                    recyclerView.requestLayout();
                }
                break;
            default:
                ((ItemListView) obj).refreshItems();
                break;
        }
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // A change whose payload is "Selection-Changed" causes no refresh. Any other
                // payload, including null, does.
                if (!"Selection-Changed".equals(payload)) {
                    ((SelectionController) obj).refreshSelection();
                    break;
                }
                break;
            case 1:
                onChanged();
                break;
            case 2:
                RecyclerView recyclerView = (RecyclerView) obj;
                recyclerView.j(null);
                UpdateQueue queue = recyclerView.e;
                // Counts below 1 are ignored. Op type 4 marks a change, 1 an insert and 2 a
                // removal, and updateTypes gathers them as bit flags. Only the first queued op,
                // which makes the list size 1, calls postUpdate: two quick changes queue two ops
                // but post one update.
                if (itemCount >= 1) {
                    ArrayList arrayList = queue.pendingUpdates;
                    arrayList.add(queue.obtainOp(4, payload, positionStart, itemCount));
                    queue.updateTypes |= 4;
                    if (arrayList.size() == 1) {
                        postUpdate();
                        break;
                    }
                }
                break;
            default:
                ((ItemListView) obj).refreshItems();
                break;
        }
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // Insertions drop the range and the provisional selection without refreshing.
                // Removals below also refresh.
                SelectionController selection = (SelectionController) obj;
                selection.range = null;
                selection.clearProvisional();
                break;
            case 1:
                onChanged();
                break;
            case 2:
                RecyclerView recyclerView = (RecyclerView) obj;
                recyclerView.j(null);
                UpdateQueue queue = recyclerView.e;
                if (itemCount >= 1) {
                    ArrayList arrayList = queue.pendingUpdates;
                    arrayList.add(queue.obtainOp(1, null, positionStart, itemCount));
                    queue.updateTypes |= 1;
                    if (arrayList.size() == 1) {
                        postUpdate();
                        break;
                    }
                }
                break;
            default:
                ((ItemListView) obj).refreshItems();
                break;
        }
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                SelectionController selection = (SelectionController) obj;
                selection.range = null;
                selection.clearProvisional();
                selection.refreshSelection();
                break;
            case 1:
                onChanged();
                break;
            case 2:
                RecyclerView recyclerView = (RecyclerView) obj;
                recyclerView.j(null);
                UpdateQueue queue = recyclerView.e;
                if (itemCount >= 1) {
                    ArrayList arrayList = queue.pendingUpdates;
                    arrayList.add(queue.obtainOp(2, null, positionStart, itemCount));
                    queue.updateTypes |= 2;
                    if (arrayList.size() == 1) {
                        postUpdate();
                        break;
                    }
                }
                break;
            default:
                ((ItemListView) obj).refreshItems();
                break;
        }
    }

    public void postUpdate() {
        RecyclerView recyclerView = (RecyclerView) this.target;
        // The update runnable is posted for the next animation frame only when both H and z are
        // set. Otherwise N0 is set and a layout is requested instead.
        if (!recyclerView.H || !recyclerView.z) {
            recyclerView.N0 = true;
            recyclerView.requestLayout();
        } else {
            ChildUpdateRunnable updateRunnable = recyclerView.j;
            WeakHashMap weakHashMap = ViewSupport.registry;
            recyclerView.postOnAnimation(updateRunnable);
        }
    }
}
