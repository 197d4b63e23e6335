/*
 * Click handler for a link dialog, where the action chosen at construction picks the button
 * behavior. Action 0 saves the link and closes the dialog. Action 1 copies the link text to the
 * clipboard. Any other action confirms the link: it checks the link's age and the owner account,
 * then either saves the link id for after sign-in or starts a request for the linked card. The
 * dialog's pending flag keeps actions 0 and confirm from running while a request is in progress.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import co.torvivia.tindroid.SocialLinkDialog;

import java.util.Objects;

public final class LinkDialogClickListener implements View.OnClickListener {

    public final int action;
    public final SocialLinkDialog linkDialog;

    public LinkDialogClickListener(SocialLinkDialog linkDialog, int action) {
        this.action = action;
        this.linkDialog = linkDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The dialog stays open when a request is pending or saveLink reports failure.
                if (!linkDialog.pending && linkDialog.saveLink()) {
                    linkDialog.dismissInternal(false, false);
                    return;
                }
                return;
            case 1:
                ClipboardManager clipboard = (ClipboardManager) linkDialog.requireContext().getSystemService("clipboard");
                clipboard.setPrimaryClip(ClipData.newPlainText("你好呀名片", linkDialog.linkValue.optString("link")));
                // The dialog's neutral button announces the copy for accessibility.
                linkDialog.dialog.getButton(DialogInterface.BUTTON_NEUTRAL).announceForAccessibility("已复制");
                return;
            default:
                if (linkDialog.pending) {
                    return;
                }
                long now = System.currentTimeMillis();
                // A creation time later than the device clock gives a negative age, which fails
                // the check below and shows the expired message.
                long linkAge = now - linkDialog.linkValue.optLong("created_at");
                // the link confirmation is valid for ten minutes
                if (linkAge >= 0 && linkAge < 600000) {
                    // For a signed-in dialog, the owner recorded on it must still match the
                    // current account, or the user is told to cancel and reopen.
                    if (linkDialog.signed && !Objects.equals(linkDialog.owner, AppConfig.getTorvivia().A)) {
                        linkDialog.dialog.setMessage("登录账号已变化，请取消后重新打开原链接");
                        return;
                    }
                    if (!linkDialog.signed) {
                        // When not signed in, the link id is stored under waiting_login in private
                        // preferences before the dialog closes.
                        linkDialog.requireContext().getSharedPreferences("nihaoya.link-ui", Context.MODE_PRIVATE)
                                .edit()
                                .putString("waiting_login", linkDialog.linkValue.optString("id"))
                                .apply();
                        linkDialog.dismissInternal(false, false);
                        return;
                    }

                    String cardId = LinkParser.parse(linkDialog.linkValue.optString("link"));
                    // A link from which no card id can be parsed leaves the dialog unchanged.
                    if (cardId == null) {
                        return;
                    }
                    // The pending flag is set and the buttons are disabled before the request, so
                    // repeated clicks return early above. The response is handled by the callback
                    // built with kind 21.
                    linkDialog.pending = true;
                    linkDialog.setButtonsEnabled(false);
                    linkDialog.dialog.setMessage("正在检查名片…");
                    SocialClient.getInstance(linkDialog.requireContext()).sendRequest("GET",
                            "cards/" + cardId,
                            null,
                            null,
                            linkDialog.owner,
                            new CallbackAdapter(linkDialog, 21)
                    );

                } else {
                    linkDialog.dialog.setMessage("链接确认已过期，请取消后重新打开原链接");
                }

                return;
        }
    }

}
