/*
 * Collects a dialog's title, body, list items and up to three buttons before a builder applies
 * them.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

/**
 * What a DialogBuilder puts into its dialog. A null listener lets the button just close it.
 */
public final class AlertParams {
    public CharSequence title;
    public CharSequence message;
    public View view;
    /** A layout to inflate as the body when no view is set. */
    public int layoutResId;
    /**
     * List entries; itemListener's click gets the index of the tapped entry as its which argument.
     */
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemListener;
    /**
     * Each of the three buttons is a pair of a text and a listener.
     */
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;
}
