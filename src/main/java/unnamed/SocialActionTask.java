/*
 * Runs one user action on a social fragment, chosen by the code passed at construction: opening
 * social, media or code pages, showing edit, choice or confirmation dialogs, saving, reloading, or
 * sending JSON requests whose replies go to SocialCallback or MultiCallback objects tagged with
 * their own codes. The task keeps no state beyond the fragment and the code, and each run reads
 * the fragment's busy and edit flags as they are at that moment. Codes above 28 or below 0 take
 * the default branch, which opens the public_id page for the fragment's owner.
 */
package unnamed;

import co.torvivia.tindroid.ChatsActivity;
import co.torvivia.tindroid.SocialFragment;

import java.util.Collections;

public final class SocialActionTask implements Runnable {
    public final int action;
    public final SocialFragment fragment;

    public SocialActionTask(SocialFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            default: {
                this.fragment.openSocialPage("public_id", this.fragment.owner);
                return;
            }
            case 28: {
                this.fragment.showFieldEditor("nickname", "\u6635\u79f0", 40, false);
                return;
            }
            case 27: {
                this.fragment.openMediaPage("cover");
                return;
            }
            case 26: {
                this.fragment.openCodePage("scan");
                return;
            }
            case 25: {
                this.fragment.openMediaPage("avatar");
                return;
            }
            case 24: {
                SocialFragment socialFragment = this.fragment;
                // While a readback is awaited the edit dialog is not shown and the tap does
                // nothing.
                if (!socialFragment.awaitingReadback) {
                    socialFragment.showEditDialog("\u65b0\u4f60\u597d\u5440\u53f7", "\u65b0\u4f60\u597d\u5440\u53f7", socialFragment.editedPublicId, 32, new SocialCallback(socialFragment, 4));
                    return;
                }
                return;
            }
            case 23: {
                this.fragment.fetchJson("me/profile", null, new SocialCallback(this.fragment, 8));
                return;
            }
            case 22: {
                this.fragment.saveChanges();
                return;
            }
            case 21: {
                String publicId;
                MultiCallback multiCallback;
                // Checked in order: a pending readback is resolved by saving, a changed profile is
                // refetched with callback code 8, and only then is the edited public ID sent for
                // checking.
                if (this.fragment.awaitingReadback) {
                    this.fragment.saveChanges();
                    return;
                }
                if (this.fragment.profileChanged) {
                    this.fragment.fetchJson("me/profile", null, new SocialCallback(this.fragment, 8));
                    return;
                }
                // A set busy flag makes the tap a no-op; otherwise the flag is set and the list
                // refreshed before the request is sent.
                if (this.fragment.busy) return;
                this.fragment.busy = true;
                this.fragment.refreshList();
                publicId = this.fragment.editedPublicId;
                multiCallback = new MultiCallback(24, this.fragment, publicId);
                // The edited ID goes as the single value parameter, and the same ID is kept in the
                // MultiCallback for the reply.
                this.fragment.fetchJson("me/public-id/check", Collections.singletonMap("value", publicId), multiCallback);
                return;
            }
            case 20: {
                this.fragment.loadProfile(false);
                return;
            }
            case 19: {
                this.fragment.openSocialPage("blocks", "");
                return;
            }
            case 18: {
                this.fragment.runWhenReady();
                return;
            }
            case 17: {
                DialogBuilder builder = this.fragment.dialogBuilder().setTitle("\u79fb\u51fa\u9ed1\u540d\u5355\uff1f");
                builder.params.message = "\u5c06\u89e3\u9664\u672c\u4eba\u7684\u5c4f\u853d\uff0c\u4e0d\u4f1a\u81ea\u52a8\u6062\u590d\u597d\u53cb\u3002\u91cd\u65b0\u804a\u5929\u9700\u8981\u518d\u6b21\u6dfb\u52a0\u3002";
                builder.setNegativeButton("\u53d6\u6d88", null);
                // Only the positive button acts, running dialog action 1 on the fragment; the
                // negative button gets no listener.
                builder.setPositiveButton("\u79fb\u51fa", new SocialDialogAction(this.fragment, 1));
                builder.show();
                return;
            }
            case 16: {
                this.fragment.openSocialPage("privacy", "");
                return;
            }
            case 15: {
                this.fragment.openSocialPage("settings", "");
                return;
            }
            case 14: {
                this.fragment.openCodePage("card");
                return;
            }
            case 13: {
                this.fragment.openSocialPage("status", this.fragment.owner);
                return;
            }
            case 12: {
                this.fragment.openSocialPage("edit_profile", this.fragment.owner);
                return;
            }
            case 11: {
                this.fragment.reload();
                return;
            }
            case 10: {
                DialogBuilder builder = this.fragment.dialogBuilder().setTitle("\u7ed3\u675f\u5f53\u524d\u72b6\u6001\uff1f");
                builder.params.message = "\u7ed3\u675f\u540e\uff0c\u5f53\u524d\u597d\u53cb\u5c06\u4e0d\u518d\u770b\u5230\u8fd9\u6761\u72b6\u6001\u3002";
                builder.setNegativeButton("\u53d6\u6d88", null);
                // Confirming runs dialog action 0 on the fragment.
                builder.setPositiveButton("\u7ed3\u675f", new SocialDialogAction(this.fragment, 0));
                builder.show();
                return;
            }
            case 9: {
                this.fragment.submitStatus(false);
                return;
            }
            case 8: {
                // The value and label arrays are parallel: index i of the first is the stored
                // expiry value shown with label i of the second, so both must keep the same length
                // and order.
                this.fragment.showChoiceDialog("\u5230\u671f\u65f6\u95f4", "expiry", new String[]{"today", "week", "permanent"}, new String[]{"\u4eca\u5929\u7ed3\u675f\uff08\u5317\u4eac\u65f6\u95f4\uff09", "\u672c\u5468\u7ed3\u675f\uff08\u5317\u4eac\u65f6\u95f4\uff09", "\u76f4\u5230\u624b\u52a8\u7ed3\u675f"});
                return;
            }
            case 7: {
                ((ChatsActivity)this.fragment.requireActivity()).showFragment("account_info", null);
                return;
            }
            case 6: {
                // Same parallel layout as the expiry choice, here with two visibility values.
                this.fragment.showChoiceDialog("\u53ef\u89c1\u8303\u56f4", "visibility", new String[]{"friends", "self"}, new String[]{"\u5f53\u524d\u597d\u53cb", "\u4ec5\u81ea\u5df1"});
                return;
            }
            case 5: {
                SocialFragment socialFragment = this.fragment;
                // The editor is prefilled with the text field of the current status draft, and its
                // reply goes to callback code 19.
                socialFragment.showEditDialog("\u72b6\u6001\u8bf4\u660e", "\u72b6\u6001\u8bf4\u660e", socialFragment.statusDraft.optString("text"), 40, new SocialCallback(socialFragment, 19));
                return;
            }
            case 4: {
                // Four status kinds, again as parallel value and label arrays.
                this.fragment.showChoiceDialog("\u72b6\u6001\u7c7b\u578b", "kind", new String[]{"online", "busy", "away", "dnd"}, new String[]{"\u5728\u7ebf", "\u5fd9\u788c", "\u79bb\u5f00", "\u52ff\u6270"});
                return;
            }
            case 3: {
                DialogBuilder builder = this.fragment.dialogBuilder().setTitle("\u653e\u5f03\u65e0\u6cd5\u8bfb\u53d6\u7684\u8349\u7a3f\uff1f");
                builder.params.message = "\u670d\u52a1\u5668\u4e0a\u7684\u5f53\u524d\u72b6\u6001\u4e0d\u53d7\u5f71\u54cd\u3002";
                builder.setNegativeButton("\u53d6\u6d88", null);
                // Confirming runs dialog action 3 on the fragment.
                builder.setPositiveButton("\u653e\u5f03", new SocialDialogAction(this.fragment, 3));
                builder.show();
                return;
            }
            case 2: {
                // Reloads the current status from the server; the reply is handled by callback
                // code 0.
                this.fragment.fetchJson("me/status", null, new SocialCallback(this.fragment, 0));
                return;
            }
            case 1: {
                SocialFragment socialFragment = this.fragment;
                // Does nothing when the fragment isn't viewable or is already busy; otherwise
                // marks it busy and refreshes the list before the pending-store call for the
                // owner, whose result goes to callback code 21.
                if (!socialFragment.isViewable()) return;
                if (socialFragment.busy) return;
                socialFragment.busy = true;
                socialFragment.refreshList();
                socialFragment.pendingStore.execute(socialFragment.owner, new SocialCallback(socialFragment, 21));
                return;
            }
            // Code 0 has no body and leaves the switch, landing on the edit dialog below, which
            // starts empty and replies to callback code 1.
            case 0: 
        }
        this.fragment.showEditDialog("\u67e5\u627e\u670b\u53cb", "\u4f60\u597d\u5440\u53f7", "", 32, new SocialCallback(this.fragment, 1));
    }
}
