package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Keeps an edit dialog open until its text is accepted: the positive button checks the length
 * limit, then hands the text to the callback, whose message (if any) is shown under the field.
 */
public final class InputDialogShowListener implements DialogInterface.OnShowListener, View.OnClickListener {
    public final int limit;
    public final AppAlertDialog dialog;
    public final InputResultCallback callback;
    public final TextInputLayout input;

    public InputDialogShowListener(int limit, AppAlertDialog dialog, InputResultCallback callback, TextInputLayout input) {
        this.limit = limit;
        this.dialog = dialog;
        this.callback = callback;
        this.input = input;
    }

    @Override
    public final void onShow(DialogInterface shown) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        String text = input.getEditText().getText().toString();
        String error = text.codePointCount(0, text.length()) > limit ? "最多" + limit + "字" : callback.onInput(text);
        if (error == null) {
            dialog.dismiss();
        } else {
            input.getEditText().setError(error);
        }
    }
}
