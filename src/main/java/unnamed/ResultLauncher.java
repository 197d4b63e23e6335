/*
 * Launches the contract's request from the fragment's host activity and registers this launcher
 * there, so the activity can route the answer back by the request code that register returns.
 * Permission requests skip the intent path entirely.
 */
package unnamed;

import android.content.pm.PackageManager;

/**
 * Starts what its contract asks for through the fragment's host activity (an activity for a
 * result, or a permission request) and hands the answer to its callback.
 */
public final class ResultLauncher {
    public final BaseFragment fragment;
    public final ResultContract contract;
    public final ResultCallback callback;

    public ResultLauncher(BaseFragment fragment, ResultContract contract, ResultCallback callback) {
        this.fragment = fragment;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(Object input) {
        HostActivity activity = fragment.requireActivity();
        if (contract.kind == 5) {
            String permission = (String) input;
            // A permission already held is answered at once, without asking the user again.
            if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                callback.onResult(true);
                return;
            }
            // register(this) runs once per launch, so each request gets the code the activity will
            // answer with.
            activity.requestPermissions(new String[]{permission}, activity.register(this));
            return;
        }
        // Arguments are evaluated left to right, so createIntent throws for an unknown kind before
        // anything is registered.
        activity.startActivityForResult(contract.createIntent(input), activity.register(this));
    }
}
