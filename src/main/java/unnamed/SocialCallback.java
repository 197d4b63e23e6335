/*
 * Handles text entry, dialog resumption and JSON replies for a SocialFragment, with every branch
 * chosen by the fixed action code. onInput checks typed text and either stores it in the
 * fragment's drafts or posts a request whose reply goes to another callback. onResult turns a
 * reply into list rows followed by refreshList, into a choice dialog, or into a further fetch
 * handed to a new callback. The fragment holds all shared state, such as items, drafts, tagList,
 * busy and refreshPending, so chained callbacks read what earlier ones wrote. Most failed replies
 * go to onSyncFailed, some after clearing items.
 */
package unnamed;

import android.content.Context;

import co.torvivia.tindroid.SocialFragment;
import co.torvivia.tindroid.social.SocialApi;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance serves one dialog or request, chosen by action; the same codes select different
 * branches in onInput, onResumeAction and onResult, and some branches create new instances with other
 * codes.
 */
public final class SocialCallback implements SocialReplyCallback, RequestHandler, InputResultCallback {
    /**
     * Fixed at construction. onInput reads codes 1, 3, 4, 6, 7 and 19, and onResult reads codes 0,
     * 2, 5, 8 to 12 and 14 to 18; each method sends any other code to its default branch.
     */
    public final int action;
    /**
     * All reads and writes go through this fragment, and every callback created here is given the
     * same one, so drafts, items and flags are shared along the chain.
     */
    public final SocialFragment fragment;

    public SocialCallback(SocialFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    // Returns an error message for rejected input, or null when the input was accepted.
    @Override public final String onInput(String input) {
        // Stays null on every accepted path, including code 19 when writing the draft throws.
        String result = null;
        // Returned for codes 1 and 4 when the trimmed text fails the pattern below.
        String errorMessage = "请输入4–32位小写字母、数字或下划线，以字母开头";
        switch (this.action) {
            case 1: {
                // Trimming first lets "  alice " pass as "alice".
                String trimmed = input.trim();
                // The pattern needs a lowercase letter first, then 3 to 31 lowercase letters,
                // digits or underscores: "ab_1" (4 characters) passes, while "abc" (too short) and
                // "1abc" fail.
                if (!trimmed.matches("^[a-z][a-z0-9_]{3,31}$")) {
                    result = errorMessage;
                    break;
                } else {
                    // Looks up the member by the entered id; the reply reaches a code 9 callback,
                    // which opens that member's profile page.
                    this.fragment.fetchJson("members/" + trimmed, null, new SocialCallback(this.fragment, 9));
                    break;
                }
            }
            case 3: {
                SocialFragment fragment = this.fragment;
                // The description is stored as typed, without trimming, and the list is rebuilt
                // with the tag list cached by an earlier code 18 reply.
                fragment.noteDescription = input;
                fragment.saveNoteDraft();
                this.fragment.buildNoteList(this.fragment.tagList);
                break;
            }
            case 4: {
                String trimmed = input.trim();
                if (!trimmed.matches("^[a-z][a-z0-9_]{3,31}$")) {
                    result = errorMessage;
                    break;
                } else {
                    SocialFragment fragment = this.fragment;
                    // Only the local profile draft changes here, and checkResult is reset to an
                    // empty string each time a new id is accepted.
                    fragment.editedPublicId = trimmed;
                    fragment.checkResult = "";
                    fragment.saveProfileDraft();
                    this.fragment.buildProfileList();
                    break;
                }
            }
            case 6: {
                SocialFragment fragment = this.fragment;
                // Same steps as code 3, applied to the note text instead of the description.
                fragment.noteText = input;
                fragment.saveNoteDraft();
                this.fragment.buildNoteList(this.fragment.tagList);
                break;
            }
            case 7: {
                SocialFragment fragment = this.fragment;
                // The message is sent as typed, even when empty; the target comes from
                // fragment.routeObject and the reply goes to a code 16 SocialAction.
                fragment.submitRequest("POST", "friend-requests", SocialFragment.buildJson("target_uid", this.fragment.routeObject, "message", input), new SocialAction(this.fragment, 16));
                break;
            }
            case 19:
                // The trimmed text goes into the status draft object; if put throws, the error is
                // reported and the draft is neither saved nor rebuilt, yet null is still returned.
                try {
                    this.fragment.statusDraft.put("text", input.trim());
                } catch (Exception e) {
                    SharedCallbacks.report(e);
                    break;
                }
                this.fragment.saveStatusDraft();
                this.fragment.buildStatusList();
                break;
            // Any code not listed above treats the input as a new tag name.
            default: {
                String trimmed = input.trim();
                // A whitespace-only name is rejected with the fill-in-the-tag-name message, so no
                // request is sent.
                if (trimmed.isEmpty()) {
                    result = "请填写标签名称";
                    break;
                } else {
                    SocialFragment fragment = this.fragment;
                    // The reply to creating the tag goes to a code 11 SocialActionTask.
                    fragment.submitRequest("POST", "tags", SocialFragment.buildJson("name", trimmed), new SocialActionTask(this.fragment, 11));
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Sets refreshPending before calling resumeDialog, so the flag is already true while
     * resumeDialog runs.
     */
    @Override public final void onResumeAction() {
        // Every code, the default included, runs the same two steps, so making one code behave
        // differently means editing its case alone.
        switch (this.action) {
            case 0:
                this.fragment.refreshPending = true;
                this.fragment.resumeDialog();
                break;
            case 1:
                this.fragment.refreshPending = true;
                this.fragment.resumeDialog();
                break;
            case 2:
                this.fragment.refreshPending = true;
                this.fragment.resumeDialog();
                break;
            case 3:
                this.fragment.refreshPending = true;
                this.fragment.resumeDialog();
                break;
            case 4:
                this.fragment.refreshPending = true;
                this.fragment.resumeDialog();
                break;
            case 5:
                this.fragment.refreshPending = true;
                this.fragment.resumeDialog();
                break;
            case 6:
                this.fragment.refreshPending = true;
                this.fragment.resumeDialog();
                break;
            case 7:
                this.fragment.refreshPending = true;
                this.fragment.resumeDialog();
                break;
            case 8:
                this.fragment.refreshPending = true;
                this.fragment.resumeDialog();
                break;
            case 9:
                this.fragment.refreshPending = true;
                this.fragment.resumeDialog();
                break;
            case 10:
                this.fragment.refreshPending = true;
                this.fragment.resumeDialog();
                break;
            case 11:
                this.fragment.refreshPending = true;
                this.fragment.resumeDialog();
                break;
            case 12:
                this.fragment.refreshPending = true;
                this.fragment.resumeDialog();
                break;
            case 13:
                this.fragment.refreshPending = true;
                this.fragment.resumeDialog();
                break;
            case 14:
                this.fragment.refreshPending = true;
                this.fragment.resumeDialog();
                break;
            case 15:
                this.fragment.refreshPending = true;
                this.fragment.resumeDialog();
                break;
            case 16:
                this.fragment.refreshPending = true;
                this.fragment.resumeDialog();
                break;
            case 17:
                this.fragment.refreshPending = true;
                this.fragment.resumeDialog();
                break;
            case 18:
                this.fragment.refreshPending = true;
                this.fragment.resumeDialog();
                break;
            default:
                this.fragment.refreshPending = true;
                this.fragment.resumeDialog();
                break;
        }
    }

    /**
     * A null failure means the request succeeded; the failure branches never read jsonObject.
     */
    @Override public final void onResult(JSONObject jsonObject, SocialApi.Failure failure) {
        switch (this.action) {
            case 0:
                if (failure == null) {
                    // Sets the server's latest status against the local draft. The neutral button
                    // applies it through SocialChoice 0, the positive button keeps the draft
                    // through SocialChoice 1, and cancel has no listener.
                    DialogBuilder builder = this.fragment.dialogBuilder().setTitle("最新状态");
                    // An inactive status shows the no-valid-status text instead of its label and
                    // text.
                    builder.params.message = SocialFragment.isStatusActive(jsonObject)
                            ? SocialFragment.statusLabel(jsonObject.optString("kind")) + "\n" + jsonObject.optString("text")
                            : "当前没有有效状态";
                    builder.setNegativeButton("取消", null);
                    SocialChoice builderState = new SocialChoice(this.fragment, jsonObject, 0);
                    // The neutral button is set on params directly rather than through a builder
                    // method.
                    AlertParams alertParams = builder.params;
                    alertParams.neutralButtonText = "使用最新状态";
                    alertParams.neutralButtonListener = builderState;
                    builder.setPositiveButton("保留草稿", new SocialChoice(this.fragment, jsonObject, 1));
                    builder.show();
                    break;
                } else {
                    this.fragment.onSyncFailed(failure);
                    break;
                }
            case 2: {
                // Both outcomes clear the list, but only success refreshes it; on failure the
                // emptied list is left for onSyncFailed.
                ArrayList items = this.fragment.items;
                if (failure == null) {
                    items.clear();
                    String statusText;
                    // Unknown or missing status values fall through to a generic status-changed
                    // text.
                    switch (jsonObject.optString("status")) {
                        case "accepted":
                            statusText = "已添加";
                            break;
                        case "expired":
                            statusText = "已过期";
                            break;
                        case "pending":
                            statusText = "等待验证";
                            break;
                        case "rejected":
                            statusText = "未通过";
                            break;
                        case "cancelled":
                            statusText = "已撤回";
                            break;
                        default:
                            statusText = "状态已变化";
                            break;
                    }
                    items.add(new ContactItem(statusText, jsonObject.optString("message"), null));
                    // The peer is whichever party is not the owner. With owner "u1" as sender and
                    // "u2" as recipient, the peer is "u2"; whenever the owner is not the sender,
                    // the sender is taken.
                    String peerUid = this.fragment.owner.equals(jsonObject.optString("sender"))
                            ? jsonObject.optString("recipient")
                            : jsonObject.optString("sender");
                    items.add(new ContactItem("查看对方资料", "", new SocialFragmentAction(this.fragment, peerUid, 3)));
                    // Actions appear only for pending requests: the recipient may accept
                    // (ObjectItemAction 7) or reject (8), and anyone else may only withdraw (9).
                    if (jsonObject.optString("status").equals("pending")) {
                        if (this.fragment.owner.equals(jsonObject.optString("recipient"))) {
                            items.add(new ContactItem("同意并设置备注", "同意后双方可聊天和通话；备注仅自己可见", new ObjectItemAction(this.fragment, jsonObject, 7)));
                            items.add(new ContactItem(new ObjectItemAction(this.fragment, jsonObject, 8), "拒绝申请", "", false, true));
                        } else {
                            items.add(new ContactItem("撤回申请", "", new ObjectItemAction(this.fragment, jsonObject, 9)));
                        }
                    }
                    // The hide-from-my-list item is added whatever the status.
                    items.add(new ContactItem("从本人列表忽略", "仅隐藏记录，不会拒绝对方的申请", new ObjectItemAction(this.fragment, jsonObject, 10)));
                    this.fragment.refreshList();
                    break;
                } else {
                    items.clear();
                    this.fragment.onSyncFailed(failure);
                    break;
                }
            }
            case 5:
                if (failure == null) {
                    // Offers the server's latest note and description against the local draft,
                    // using SocialChoice 2 to apply them and 3 to keep the draft.
                    DialogBuilder builder = this.fragment.dialogBuilder().setTitle("最新资料");
                    builder.params.message = "备注：" + jsonObject.optString("note") + "\n描述：" + jsonObject.optString("description") + "\n请决定使用最新资料，还是保留草稿继续编辑。";
                    builder.setNegativeButton("取消", null);
                    SocialChoice builderState = new SocialChoice(this.fragment, jsonObject, 2);
                    AlertParams alertParams = builder.params;
                    alertParams.neutralButtonText = "使用最新资料";
                    alertParams.neutralButtonListener = builderState;
                    builder.setPositiveButton("保留草稿", new SocialChoice(this.fragment, jsonObject, 3));
                    // The shown dialog is kept in fragment.dialog.
                    this.fragment.dialog = builder.show();
                    break;
                } else {
                    this.fragment.onSyncFailed(failure);
                    break;
                }
            case 8:
                if (failure == null) {
                    // Same layout as code 5 for nickname, signature and region, with SocialChoice
                    // 4 and 5.
                    DialogBuilder builder = this.fragment.dialogBuilder().setTitle("最新资料");
                    builder.params.message = "昵称：" + jsonObject.optString("nickname") + "\n签名：" + jsonObject.optString("bio") + "\n地区：" + jsonObject.optString("region");
                    builder.setNegativeButton("取消", null);
                    SocialChoice builderState = new SocialChoice(this.fragment, jsonObject, 4);
                    AlertParams alertParams = builder.params;
                    alertParams.neutralButtonText = "使用最新资料";
                    alertParams.neutralButtonListener = builderState;
                    builder.setPositiveButton("保留草稿", new SocialChoice(this.fragment, jsonObject, 5));
                    this.fragment.dialog = builder.show();
                    break;
                } else {
                    this.fragment.onSyncFailed(failure);
                    break;
                }
            case 9:
                if (failure == null) {
                    // Reached from the member lookup of onInput code 1; the page is opened with
                    // the uid the server returned, not the typed id.
                    this.fragment.openSocialPage("profile", jsonObject.optString("uid"));
                    break;
                } else {
                    this.fragment.onSyncFailed(failure);
                    break;
                }
            case 10:
                if (failure == null) {
                    this.fragment.items.clear();
                    // An empty public_id, including a missing one, shows the account-closed text
                    // instead of the id.
                    String publicIdText = jsonObject.optString("public_id").isEmpty() ? "账号已注销" : "你好呀号 " + jsonObject.optString("public_id");
                    this.fragment.items.add(new ContactItem(jsonObject.optString("nickname"), publicIdText, null));
                    this.fragment.items.add(new ContactItem("本人备注", jsonObject.optString("note"), null));
                    // blocked_at is in seconds and is scaled to milliseconds in long arithmetic,
                    // so 90 becomes 90000. A missing value reads as 0 and shows the epoch start in
                    // the default locale's date-time format.
                    this.fragment.items.add(new ContactItem("拉黑时间", DateFormat.getDateTimeInstance().format(new Date(jsonObject.optLong("blocked_at") * 1000L)), null));
                    this.fragment.items.add(new ContactItem("移出黑名单", "不自动恢复好友，需要重新添加", new SocialActionTask(this.fragment, 17)));
                    this.fragment.refreshList();
                    break;
                } else {
                    this.fragment.items.clear();
                    this.fragment.onSyncFailed(failure);
                    break;
                }
            case 11:
                if (failure == null) {
                    this.fragment.items.clear();
                    ContactItem profileItem = new ContactItem(jsonObject.optString("nickname"), "你好呀号 " + jsonObject.optString("public_id"), new SocialActionTask(this.fragment, 12));
                    this.fragment.items.add(profileItem);
                    // isNull is true for a missing key as well as for JSON null, so the avatar is
                    // loaded only when a value is present.
                    if (!jsonObject.isNull("avatar")) {
                        SocialFragment fragment = this.fragment;
                        // The generation is read before the background load starts, and it is
                        // handed to the callback together with the profile item the avatar belongs
                        // to.
                        int generation = fragment.loadGeneration;
                        fragment.socialClient.runInBackground(fragment.owner, jsonObject.optString("avatar"), new AvatarLoadCallback(this.fragment, generation, profileItem, 3));
                    }
                    JSONObject status = jsonObject.optJSONObject("status");
                    // The status text is appended after a dot separator only when it is non-empty,
                    // so an active status with empty text shows the label alone. An inactive
                    // status shows the share-your-status prompt.
                    String statusText = SocialFragment.isStatusActive(status)
                            ? SocialFragment.statusLabel(status.optString("kind")).concat(!status.optString("text").isEmpty() ? " · " + status.optString("text") : "")
                            : "分享此刻的状态";
                    this.fragment.items.add(new ContactItem("个人状态", statusText, new SocialActionTask(this.fragment, 13)));
                    this.fragment.items.add(new ContactItem("我的二维码", "查看和分享我的名片", new SocialActionTask(this.fragment, 14)));
                    this.fragment.items.add(new ContactItem("设置", "账号、通知与通用设置", new SocialActionTask(this.fragment, 15)));
                    this.fragment.refreshList();
                    break;
                } else {
                    this.fragment.onSyncFailed(failure);
                    break;
                }
            case 12: {
                TreeSet selectedTagIds = this.fragment.noteTags;
                if (failure == null) {
                    SocialFragment fragment = this.fragment;
                    // Server values and the saved draft are applied only while noteText is null,
                    // so later replies keep what the user has edited.
                    if (fragment.noteText == null) {
                        fragment.noteData = jsonObject;
                        fragment.noteText = jsonObject.optString("note");
                        fragment.noteDescription = jsonObject.optString("description");
                        fragment.prefVersion = jsonObject.optInt("preference_version");
                        selectedTagIds.clear();
                        selectedTagIds.addAll(SocialFragment.toTagSet(jsonObject.optJSONArray("tag_ids")));
                        // When a draft is present, it overrides the server values just loaded.
                        String draft = fragment.requireContext().getSharedPreferences("nihaoya.contact.drafts", Context.MODE_PRIVATE)
                                .getString(fragment.noteDraftKey(), null);
                        if (draft != null) {
                            // Fields are applied one at a time, so a failure keeps the earlier
                            // ones. A draft of {"note":"a"} sets noteText to "a" and description
                            // to "", then getInt throws, and the version and tags stay as loaded
                            // from the server.
                            try {
                                JSONObject draftObject = new JSONObject(draft);
                                fragment.noteText = draftObject.getString("note");
                                fragment.noteDescription = draftObject.optString("description");
                                fragment.prefVersion = draftObject.getInt("version");
                                selectedTagIds.clear();
                                selectedTagIds.addAll(SocialFragment.toTagSet(draftObject.optJSONArray("tag_ids")));
                            } catch (Exception e) {
                                // Reading the draft stops at the first missing or invalid field.
                            }
                        }
                    }
                    // Once true, noteChanged stays true; otherwise it becomes true when the loaded
                    // version differs from the server's, for example draft version 3 against
                    // server version 4.
                    fragment.noteChanged = fragment.noteChanged || fragment.prefVersion != jsonObject.optInt("preference_version");
                    // The code 18 reply caches the tag list and builds the note list, so that list
                    // appears only after both requests succeed.
                    fragment.fetchJson("tags", null, new SocialCallback(fragment, 18));
                    break;
                } else {
                    this.fragment.items.clear();
                    this.fragment.onSyncFailed(failure);
                    break;
                }
            }
            case 14:
                if (failure == null) {
                    // Chains a tags fetch, passing this reply to ObjectResultCallback 2 so the
                    // callback receives it along with the tags.
                    this.fragment.fetchJson("tags", null, new ObjectResultCallback(this.fragment, jsonObject, 2));
                    break;
                } else {
                    this.fragment.onSyncFailed(failure);
                    break;
                }
            case 15:
                if (failure == null) {
                    // Fetches the relationship for fragment.routeObject and carries this reply
                    // into ObjectResultCallback 1.
                    this.fragment.fetchJson("relationships/" + this.fragment.routeObject, null, new ObjectResultCallback(this.fragment, jsonObject, 1));
                    break;
                } else {
                    this.fragment.items.clear();
                    this.fragment.onSyncFailed(failure);
                    break;
                }
            case 16: {
                ArrayList items = this.fragment.items;
                if (failure == null) {
                    items.clear();
                    JSONArray tags = jsonObject.optJSONArray("items");
                    // The create-tag entry always comes first and the uncategorized entry always
                    // comes last.
                    items.add(new ContactItem("新建标签", "标签名1–20字，仅自己可见", new SocialAction(this.fragment, 20)));
                    if (tags != null) {
                        for (int i = 0; i < tags.length(); i++) {
                            JSONObject tag = tags.optJSONObject(i);
                            // Entries that are not JSON objects are skipped. An array holding only
                            // such entries yields no tag rows and no empty-state row, because that
                            // row depends only on the array length.
                            if (tag != null) {
                                items.add(new ContactItem(tag.optString("name"), tag.optInt("member_count") + "位朋友", new ObjectItemAction(this.fragment, tag, 2)));
                            }
                        }
                    }
                    if (tags == null || tags.length() == 0) {
                        items.add(new ContactItem("还没有标签", "按你习惯的方式整理朋友", null));
                    }
                    items.add(new ContactItem("未分类", "查看尚未设置标签的朋友", new SocialAction(this.fragment, 21)));
                    this.fragment.refreshList();
                    break;
                } else {
                    this.fragment.onSyncFailed(failure);
                    break;
                }
            }
            case 17: {
                ArrayList items = this.fragment.items;
                // Cleared before the outcome is checked, so a failure also leaves the list empty.
                items.clear();
                if (failure == null) {
                    // The header row has no action, while the rename (3) and delete (4) items
                    // carry the tag object itself.
                    items.add(new ContactItem(jsonObject.optString("name"), jsonObject.optInt("member_count") + "位朋友", null));
                    items.add(new ContactItem("查看成员", "按此标签筛选朋友", new SocialAction(this.fragment, 22)));
                    items.add(new ContactItem("批量管理成员", "只改变本人标签，不改变好友关系", new SocialAction(this.fragment, 23)));
                    items.add(new ContactItem("重命名", "", new ObjectItemAction(this.fragment, jsonObject, 3)));
                    items.add(new ContactItem("合并到其他标签", "保留目标标签与双方成员", new SocialAction(this.fragment, 24)));
                    items.add(new ContactItem(new ObjectItemAction(this.fragment, jsonObject, 4), "删除标签", "仅移除标签关联，不删除朋友", false, true));
                    this.fragment.refreshList();
                    break;
                } else {
                    this.fragment.onSyncFailed(failure);
                    break;
                }
            }
            case 18:
                if (failure == null) {
                    // The array is cached in fragment.tagList before building, so later note edits
                    // from onInput codes 3 and 6 rebuild with it; a reply without items stores
                    // null.
                    this.fragment.buildNoteList(this.fragment.tagList = jsonObject.optJSONArray("items"));
                    break;
                } else {
                    this.fragment.onSyncFailed(failure);
                    break;
                }
            default:
                // Any code not listed above clears busy first, whatever the outcome.
                this.fragment.busy = false;
                // When the fragment is not viewable, nothing else runs and a failure goes
                // unreported.
                if (this.fragment.isViewable()) {
                    if (failure == null) {
                        // Passes true when statusAction is non-empty.
                        this.fragment.loadStatus(!this.fragment.statusAction.isEmpty());
                    } else {
                        this.fragment.onSyncFailed(failure);
                    }
                }
                break;
        }
    }
}
