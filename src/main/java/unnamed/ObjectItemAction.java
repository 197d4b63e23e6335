/*
 * run dispatches on kind to open, rename or confirm deletion of a tag, or to accept, reject,
 * withdraw or hide a request; every unlisted kind hides. The same object is the edit dialog's
 * input callback and the delete dialog's positive listener, so onInput and onClick finish the
 * flows that run starts. Request actions send the held object, and tag changes send the tag's id
 * and version.
 */
package unnamed;

import android.content.DialogInterface;

import co.torvivia.tindroid.SocialFragment;

import org.json.JSONObject;

/**
 * Actions on one tag or one friend request of a social page. Tags: 2 opens it, 3 renames it, 4
 * deletes it after a confirmation. Requests: 7 accepts with a note, 8 rejects, 9 withdraws, 10
 * hides the record from my list. Renames and notes come back through onInput from the edit dialog.
 */
public final class ObjectItemAction implements Runnable, InputResultCallback, DialogInterface.OnClickListener {
    public final int kind;
    public final SocialFragment fragment;
    public final JSONObject object;

    public ObjectItemAction(SocialFragment fragment, JSONObject object, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.object = object;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                fragment.openSocialPage("tag", object.optString("id"));
                break;
            case 3:
                // Prefills the current name; the text comes back to this object's onInput.
                fragment.showEditDialog("重命名标签", "标签名", object.optString("name"), 20, this);
                break;
            case 4: {
                DialogBuilder builder = fragment.dialogBuilder().setTitle("删除标签？");
                builder.params.message = "仅移除标签关联，不删除朋友。";
                builder.setNegativeButton("取消", null);
                // Only the positive button reaches onClick; the shown dialog is kept in
                // fragment.dialog.
                builder.setPositiveButton("删除", this);
                fragment.dialog = builder.show();
                break;
            }
            case 7:
                fragment.showEditDialog("同意并设置备注", "备注", "", 40, this);
                break;
            case 8:
                fragment.submitRequestAction(object, "reject", null);
                break;
            case 9:
                fragment.submitRequestAction(object, "cancel", null);
                break;
            default:
                fragment.submitRequestAction(object, "hide", null);
                break;
        }
    }

    @Override
    public final String onInput(String input) {
        // The input is trimmed first, so whitespace-only input counts as empty.
        String text = input.trim();
        if (kind == 7) {
            // The note may be empty; the accept path never returns an error message.
            fragment.submitRequestAction(object, "accept", text);
            return null;
        }
        // Every kind but 7 is handled as a rename; an empty name returns a message and sends
        // nothing.
        if (text.isEmpty()) return "请填写标签名称";
        fragment.submitRequest("PATCH", "tags/" + object.optString("id"),
                SocialFragment.buildJson("version", object.optInt("version"), "name", text),
                new SocialActionTask(fragment, 11));
        return null;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Deleting the tag also ends its page.
        fragment.submitRequest("DELETE", "tags/" + object.optString("id"),
                SocialFragment.buildJson("version", object.optInt("version")), new SocialAction(fragment, 17));
    }
}
