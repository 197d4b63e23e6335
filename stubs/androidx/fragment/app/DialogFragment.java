// Stand-in for androidx's DialogFragment (the fragment AAR's own one can't host the app's fragments): a fragment
// of the app's framework that shows the dialog made by onCreateDialog while it is started.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

import unnamed.BaseFragment;
import unnamed.FragmentManager;
import unnamed.FragmentTransaction;

public class DialogFragment extends BaseFragment implements DialogInterface.OnDismissListener {
    public boolean mCancelable = true;
    public Dialog mDialog;
    /** Whether the dialog has been created. */
    public boolean x1;
    public boolean dismissed;

    /**
     * Takes no savedInstanceState and builds a Dialog without the fragment's theme, unlike
     * androidx's onCreateDialog(Bundle).
     */
    public Dialog onCreateDialog() {
        return new Dialog(requireContext());
    }

    /** Adds the fragment, without a container, to manager under tag. */
    public void show(FragmentManager manager, String tag) {
        dismissed = false;
        new FragmentTransaction(manager).add(this, tag).commit();
    }

    /** Makes the dialog on the first start, then shows it on every start. */
    @Override
    public void onStart() {
        super.onStart();
        // androidx creates the dialog while getting the fragment's layout inflater, not in
        // onStart.
        if (mDialog == null) {
            Dialog dialog = onCreateDialog();
            if (dialog == null) return;
            dialog.setCancelable(mCancelable);
            dialog.setOnDismissListener(this);
            mDialog = dialog;
            x1 = true;
        }
        mDialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mDialog != null) mDialog.hide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDialog != null) {
            // Closing it here must not remove the fragment a second time.
            dismissed = true;
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissInternal(true, true);
    }

    public void dismiss() {
        dismissInternal(false, false);
    }

    /** Closes the dialog (unless it is closing already) and removes the fragment. */
    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dismissed) return;
        dismissed = true;
        if (!fromOnDismiss && mDialog != null) mDialog.dismiss();
        FragmentTransaction removal = new FragmentTransaction(getParentFragmentManager()).remove(this);
        // After the state is saved only a removal that may lose state goes ahead, at once.
        if (allowStateLoss && removal.manager.isStateSaved()) removal.manager.execute(removal);
        else removal.commit();
    }
}
