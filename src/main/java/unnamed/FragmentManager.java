/*
 * Tracks one host's fragments in added, in attachment order, and a back stack of named
 * transactions. enqueue queues transactions and pops in pending and posts one drain to the main
 * Handler when the queue goes from empty to one entry; executePendingTransactions drains it at
 * once. execute applies a transaction by detaching what it replaces, attaching the new fragment,
 * running its ops and recording it; pops reverse that through the transaction's replaced list.
 * dispatch moves every added fragment to the host's state, and results go to a started listener or
 * wait in results.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the fragments of one host activity: which are shown, their back stack, and the results
 * they hand to each other. Transactions and pops run on the main thread after the caller returns,
 * or at once through executePendingTransactions.
 */
public final class FragmentManager {
    public final HostActivity host;
    /**
     * Keyed by request key; each entry holds the listener and the lifecycle whose state decides
     * whether a result is delivered now.
     */
    public final HashMap<String, ResultEntry> resultListeners = new HashMap<>();
    /** Results whose listener was missing or stopped, kept until it starts. */
    public final HashMap<String, Bundle> results = new HashMap<>();
    /**
     * Order matters: the last element is the top fragment, and findFragmentByTag returns the
     * earliest match.
     */
    public final ArrayList<BaseFragment> added = new ArrayList<>();
    public final ArrayList<FragmentTransaction> backStack = new ArrayList<>();
    /**
     * Operations waiting to run on the main thread, in the order they were queued.
     */
    public final ArrayList<Runnable> pending = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The state newly attached fragments move to; dispatch updates it.
     */
    public Lifecycle.State hostState = Lifecycle.State.INITIALIZED;
    /**
     * While true, enqueue and commitNow throw; dispatch clears it on reaching STARTED.
     */
    public boolean stateSaved;
    /** The fragment set primary by the last transaction that named one (the home screen's shown tab). */
    public BaseFragment primaryFragment;

    public FragmentManager(HostActivity host) {
        this.host = host;
    }

    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }

    public boolean isStateSaved() {
        return stateSaved;
    }

    public int getBackStackEntryCount() {
        return backStack.size();
    }

    public BaseFragment findFragmentByTag(String tag) {
        for (BaseFragment fragment : added) {
            // Calls equals on the argument, so a null tag throws NullPointerException, while
            // fragments with null tags never match.
            if (tag.equals(fragment.tag)) return fragment;
        }
        return null;
    }

    /** Undoes the last transaction put on the back stack. */
    public void popBackStack() {
        // Queued, so the pop happens after the caller returns; an empty back stack makes it do
        // nothing.
        enqueue(() -> {
            if (backStack.isEmpty()) return;
            FragmentTransaction transaction = backStack.remove(backStack.size() - 1);
            // The transaction's fragment is null when it had none or replaced itself, and then
            // nothing is detached.
            if (transaction.fragment != null) detach(transaction.fragment, false);
            // Reattached in the order they were taken away, each moving to the host's current
            // state.
            for (BaseFragment fragment : transaction.replaced) attach(fragment);
        });
    }

    /** Pops the back stack at once down to entry id, that one too with flags 1; id -1 pops all. */
    public void popTo(int id, int flags) {
        // The size kept is 0 for a negative id, else id + 1, minus 1 when flag bit 1 is set: with
        // 5 entries, popTo(2, 0) keeps 3 and popTo(2, 1) keeps 2. It runs at once and does not
        // check stateSaved.
        while (backStack.size() > (id < 0 ? 0 : id + 1 - (flags & 1))) {
            FragmentTransaction transaction = backStack.remove(backStack.size() - 1);
            if (transaction.fragment != null) detach(transaction.fragment, false);
            for (BaseFragment fragment : transaction.replaced) attach(fragment);
        }
    }

    public boolean executePendingTransactions() {
        // Returns whether anything was queued; an operation queued during the drain runs in this
        // same loop, and any extra drain posted for it later finds the queue empty.
        boolean ran = !pending.isEmpty();
        while (!pending.isEmpty()) pending.remove(0).run();
        return ran;
    }

    /** Delivers at once to a started listener under requestKey; otherwise keeps it for the listener's start. */
    public void setFragmentResult(String requestKey, Bundle result) {
        ResultEntry entry = resultListeners.get(requestKey);
        // A listener below STARTED counts as absent, so the result is stored instead.
        if (entry != null && entry.lifecycle.state.isAtLeast(Lifecycle.State.STARTED)) {
            entry.listener.onFragmentResult(requestKey, result);
        } else {
            // A second result for the same key before delivery overwrites the first.
            results.put(requestKey, result);
        }
    }

    public void enqueue(Runnable operation) {
        // Checked before queueing, so nothing is added once state is saved.
        if (stateSaved) throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        pending.add(operation);
        // Only the first queued operation posts a drain; later ones join it, so one main-loop pass
        // runs them all in order.
        if (pending.size() == 1) handler.post(this::executePendingTransactions);
    }

    public void execute(FragmentTransaction transaction) {
        // Iterates a copy because detach removes from added during the loop.
        for (BaseFragment fragment : new ArrayList<>(added)) {
            // A fragment goes if the transaction replaces and it sits in the same container, or if
            // it is the one named for removal.
            if ((transaction.replacing && fragment.containerId == transaction.containerId && fragment != transaction.fragment)
                    || fragment == transaction.removal) {
                transaction.replaced.add(fragment);
                // Kept in CREATED only when the transaction goes on the back stack, so a pop can
                // bring it back; otherwise it is destroyed.
                detach(fragment, transaction.name != null);
            }
        }
        // A fragment that replaces itself stays shown, and a pop of this transaction leaves it there.
        if (added.contains(transaction.fragment)) transaction.fragment = null;
        if (transaction.fragment != null) {
            // Copied before attach so findFragmentByTag sees them; an add with no container leaves
            // containerId 0.
            transaction.fragment.containerId = transaction.containerId;
            transaction.fragment.tag = transaction.tag;
            attach(transaction.fragment);
        }
        // Ops run after the main change, in the order added; only commands 1, 4, 5, 8 and 10 act,
        // and other values are ignored.
        for (TransactionOp op : transaction.ops) {
            if (op.cmd == 1) {
                attach(op.fragment);
            } else if (op.cmd == 4 || op.cmd == 5) {
                // 4 hides and 5 shows; visibility changes only when the view exists.
                op.fragment.hidden = op.cmd == 4;
                if (op.fragment.fragmentView != null) op.fragment.fragmentView.setVisibility(op.cmd == 4 ? View.GONE : View.VISIBLE);
            } else if (op.cmd == 8) {
                primaryFragment = op.fragment;
            } else if (op.cmd == 10) {
                op.fragment.maxState = op.maxState;
                // Moved to the host state again right after the cap is set.
                op.fragment.moveTo(hostState);
            }
        }
        // Only transactions with a name are recorded; addToBackStack(null) still counts, since it
        // stores an empty name.
        if (transaction.name != null) backStack.add(transaction);
    }

    public void attach(BaseFragment fragment) {
        // Host and manager are set before the lifecycle move below.
        fragment.host = host;
        fragment.manager = this;
        fragment.removing = false;
        added.add(fragment);
        fragment.moveTo(hostState);
    }

    /** A fragment kept for the back stack stays created without its view; any other is destroyed. */
    public void detach(BaseFragment fragment, boolean keep) {
        added.remove(fragment);
        // True only for a fragment that is being destroyed.
        fragment.removing = !keep;
        fragment.moveTo(keep ? Lifecycle.State.CREATED : Lifecycle.State.DESTROYED);
    }

    /** Follows the host activity's lifecycle with every shown fragment. */
    public void dispatch(Lifecycle.State state) {
        // Stored first so fragments attached later go to the new state.
        hostState = state;
        // The only place here where stateSaved is cleared.
        if (state == Lifecycle.State.STARTED) stateSaved = false;
        // Iterates a copy so fragments may change added during their lifecycle moves.
        for (BaseFragment fragment : new ArrayList<>(added)) fragment.moveTo(state);
    }
}
