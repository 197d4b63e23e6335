/*
 * Shows a non-cancelable confirmation dialog for a link that arrives as a JSON string in the
 * "value" argument, together with a "signed" flag. onCreateDialog parses the argument, picks the
 * message text and decides which buttons exist, and onStart then attaches LinkDialogClickListener
 * handlers with codes 0, 1 and 2. saveLink and setButtonsEnabled act on the built dialog, so they
 * depend on onCreateDialog having returned one.
 */
package co.torvivia.tindroid;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import chat.nihaoya.app.R;

import org.json.JSONObject;

import unnamed.DialogBuilder;
import unnamed.AlertParams;
import unnamed.AppAlertDialog;
import unnamed.AppConfig;
import unnamed.ContactLinkStore;
import unnamed.LinkDialogClickListener;
import unnamed.ErrorReporter;

public final class SocialLinkDialog extends DialogFragment {
    /**
     * Read from the "signed" argument; it picks the last line of the message and the positive
     * button label.
     */
    public boolean signed;
    /**
     * Parsed link state; a null or absent "link" key removes the neutral and positive buttons.
     */
    public JSONObject linkValue;
    public boolean pending;
    public String owner;
    public AppAlertDialog dialog;

    @Override
    public final Dialog onCreateDialog() {
        try {
            // A missing or malformed "value" ends in the catch, which reports and returns null, so
            // no dialog and no buttons exist.
            linkValue = new JSONObject(requireArguments().getString("value"));
        } catch (Exception ignored) {
            ErrorReporter.report("链接状态无法读取");
            return null;
        }
        signed = requireArguments().getBoolean("signed");
        owner = AppConfig.getTorvivia().A;
        // The dialog must not be dismissed by back press or outside touch.
        mCancelable = false;
        // A dialog that already exists is also made non-cancelable, because mCancelable alone is
        // read when a dialog is set up.
        Dialog shownDialog = mDialog;
        if (shownDialog != null) {
            shownDialog.setCancelable(false);
        }
        // isNull is checked first because optString turns a JSON null into the text "null", which
        // would otherwise show up as a link.
        String link = linkValue.isNull("link") ? null : linkValue.optString("link");
        DialogBuilder builder = new DialogBuilder(requireContext(), R.style.Nihaoya_Dialog)
                .setTitle("应用链接确认");
        builder.params.message = link == null ? "链接不可用\n暂不支持这种你好呀链接"
                : "目标域名 app-links.example\n你好呀名片\n" + link
                        + (signed ? "\n继续后重新检查有效期和当前资料权限" : "\n请先登录，登录后仍需确认打开");
        builder.setNegativeButton("取消", null);
        if (link != null) {
            // Listeners stay null here; the real handlers are attached in onStart, once the dialog
            // has created its buttons.
            builder.setPositiveButton(signed ? "继续打开" : "登录后继续", null);
            AlertParams params = builder.params;
            params.neutralButtonText = "复制链接";
            params.neutralButtonListener = null;
        }
        dialog = builder.create();
        return dialog;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // No dialog was built for a missing or unparsable value, so there are no buttons.
        if (dialog == null) return;
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(
                new LinkDialogClickListener(this, 0));
        // This repeats the null-link test from onCreateDialog, because no neutral or positive
        // button was added in that case.
        if (linkValue.isNull("link")) {
            return;
        }
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(
                new LinkDialogClickListener(this, 1));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                new LinkDialogClickListener(this, 2));
    }

    /**
     * Removes the ContactLinkStore record keyed by the link's "id" and returns true. Any failure,
     * including a missing "id", shows an inline message on the dialog and returns false.
     */
    public final boolean saveLink() {
        try {
            new ContactLinkStore(requireContext()).removeLink(linkValue.getString("id"));
            return true;
        } catch (Exception ignored) {
            dialog.showMessage("链接记录暂时无法保存，请稍后重试");
            return false;
        }
    }

    public final void setButtonsEnabled(boolean enabled) {
        for (int action : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
                DialogInterface.BUTTON_NEUTRAL}) {
            // getButton may return null, because a dialog built without a link has no neutral or
            // positive button.
            View button = dialog.getButton(action);
            if (button != null) {
                button.setEnabled(enabled);
            }
        }
    }
}
