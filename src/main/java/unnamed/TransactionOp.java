/*
 * One queued fragment operation: a numeric command, its fragment and an optional lifecycle cap.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * One step of a fragment transaction on a fragment: 1 add, 4 hide, 5 show, 8 make it the primary
 * fragment, 10 cap its lifecycle at maxState.
 */
public final class TransactionOp {
    public final int cmd;
    public final BaseFragment fragment;
    /**
     * The constructor does not set it, so it stays null unless assigned; under the class rule only
     * command 10 uses it.
     */
    public Lifecycle.State maxState;

    public TransactionOp(int cmd, BaseFragment fragment) {
        this.cmd = cmd;
        this.fragment = fragment;
    }
}
