/*
 * Collects title, view, buttons and other settings into AlertParams through chained setters.
 * create then turns them into an AppAlertDialog, and show creates the dialog and displays it. Each
 * create call builds a new dialog from the current params, so one builder can be reused. String
 * resource ids are resolved through the context.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Builds the app's alert dialogs: title, message or a custom view, a list of items and up to
 * three buttons, in the given dialog style (0 takes the context theme's alert style).
 */
public class DialogBuilder {
    public final Context context;
    public final int style;
    public final AlertParams params = new AlertParams();

    public DialogBuilder(Context context) {
        // Style 0 takes the context theme's alert style.
        this(context, 0);
    }

    public DialogBuilder(Context context, int style) {
        this.context = context;
        this.style = style;
    }

    public DialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public DialogBuilder setTitle(int titleId) {
        // getText keeps any styling of the resource text.
        return setTitle(context.getText(titleId));
    }

    public DialogBuilder setView(View view) {
        params.view = view;
        return this;
    }

    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveButtonText = text;
        params.positiveButtonListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.negativeButtonText = text;
        params.negativeButtonListener = listener;
        return this;
    }

    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(context.getText(textId), listener);
    }

    public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(context.getText(textId), listener);
    }

    public AppAlertDialog create() {
        AppAlertDialog dialog = new AppAlertDialog(context, style);
        dialog.setTitle(params.title);
        if (params.message != null) dialog.setMessage(params.message);
        // An explicit view takes precedence over a layout id; the layout is inflated with the
        // dialog's themed context and no parent.
        if (params.view != null) dialog.setView(params.view);
        else if (params.layoutResId != 0) dialog.setView(LayoutInflater.from(dialog.getContext()).inflate(params.layoutResId, null));
        // The item list is set last, so it replaces any view or layout chosen above.
        if (params.items != null) {
            // An item tap goes to the item listener with its position, then closes the dialog.
            ListView list = new ListView(dialog.getContext());
            list.setAdapter(new ArrayAdapter<>(dialog.getContext(), android.R.layout.simple_list_item_1, params.items));
            list.setOnItemClickListener((parent, view, position, id) -> {
                // The dialog closes on a tap even when no item listener is set.
                if (params.itemListener != null) params.itemListener.onClick(dialog, position);
                dialog.dismiss();
            });
            dialog.setView(list);
        }
        // A button is added only when its text is set; its listener may be null.
        if (params.positiveButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener);
        }
        if (params.negativeButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener);
        }
        if (params.neutralButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, params.neutralButtonText, params.neutralButtonListener);
        }
        // The dialog is not shown here; show() does that.
        return dialog;
    }

    public AppAlertDialog show() {
        AppAlertDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
