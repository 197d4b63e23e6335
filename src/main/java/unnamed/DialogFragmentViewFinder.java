package unnamed;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class DialogFragmentViewFinder extends ViewContainer {
    public final ViewContainer delegate;
    public final DialogFragment fragment;

    public DialogFragmentViewFinder(final DialogFragment fragment, final ViewContainer delegate) {
        this.fragment = fragment;
        this.delegate = delegate;
    }

    /**
     * The delegate's views take priority. Otherwise the lookup falls back to the Dialog in
     * fragment.mDialog, and returns null when neither exists.
     */
    @Override
    public final View findViewById(final int id) {
        if (delegate.hasView()) {
            return delegate.findViewById(id);
        }
        final Dialog dialog = this.fragment.mDialog;
        if (dialog != null) {
            return dialog.findViewById(id);
        }
        return null;
    }

    /**
     * Also true when fragment.x1 is set, even if the delegate has no view yet.
     */
    @Override
    public final boolean hasView() {
        return this.delegate.hasView() || this.fragment.x1;
    }
}
