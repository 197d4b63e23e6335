/*
 * onResult rebuilds fragment.items from the held object and the reply data, then refreshes the
 * list; on failure it clears the list and reports the failure instead. Kind 1 adds profile rows,
 * then relationship actions chosen from the friend, self, block and pending-request fields in
 * data. Every other kind lists each tag in data except the held one as a merge target.
 */
package unnamed;

import co.torvivia.tindroid.SocialFragment;
import co.torvivia.tindroid.social.SocialApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Second read of a social page, holding the first one's object. Kind 1: a profile with my
 * relationship to it, listed with the actions that relationship allows. Kind 2: all my tags, the
 * merge targets for the tag held.
 */
public final class ObjectResultCallback implements SocialReplyCallback {
    public final int kind;
    public final SocialFragment fragment;
    public final JSONObject object;

    public ObjectResultCallback(SocialFragment fragment, JSONObject object, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.object = object;
    }

    @Override
    public final void onResult(JSONObject data, SocialApi.Failure failure) {
        ArrayList<ContactItem> items = fragment.items;
        if (failure != null) {
            // Clearing before onSyncFailed leaves no stale rows, and refreshList is not called on
            // this path.
            items.clear();
            fragment.onSyncFailed(failure);
            return;
        }
        items.clear();
        switch (kind) {
            case 1: {
                JSONObject profile = object;
                // self compares the fragment's owner with the reply's uid, while the profile rows
                // read from the held object.
                boolean self = fragment.owner.equals(data.optString("uid"));
                boolean friend = data.optBoolean("friend");
                items.add(new ContactItem(SocialFragment.displayName(profile), "你好呀号 " + profile.optString("public_id"), null));
                if (!profile.optString("note").isEmpty()) items.add(new ContactItem("昵称", profile.optString("nickname"), null));
                JSONObject status = profile.optJSONObject("status");
                // The status text is appended after a separator only when it is non-empty.
                if (SocialFragment.isStatusActive(status)) {
                    items.add(new ContactItem("个人状态", SocialFragment.statusLabel(status.optString("kind"))
                            + (status.optString("text").isEmpty() ? "" : " · " + status.optString("text")), null));
                }
                if (!profile.optString("bio").isEmpty()) items.add(new ContactItem("签名", profile.optString("bio"), null));
                if (!profile.optString("region").isEmpty()) items.add(new ContactItem("地区", profile.optString("region"), null));
                if (self || friend) items.add(new ContactItem("个人封面", "本人和当前好友可见", new SocialAction(fragment, 1)));
                if (friend) {
                    items.add(new ContactItem("发消息", "", new SocialAction(fragment, 2)));
                    items.add(new ContactItem("设置备注和标签", "备注和标签仅自己可见", new SocialAction(fragment, 3)));
                    items.add(new ContactItem(new SocialAction(fragment, 4), "删除朋友", "已有聊天记录保留", false, true));
                } else if (!self && !data.optBoolean("blocked") && !data.optBoolean("blocked_by")) {
                    // isNull is true for a missing key or a JSON null, so either means there is no
                    // pending request; a pending one is labelled by its direction.
                    if (data.isNull("pending_request_id")) {
                        items.add(new ContactItem("添加到通讯录", "发送朋友验证", new SocialAction(fragment, 6)));
                    } else {
                        items.add(new ContactItem("incoming".equals(data.optString("pending_direction")) ? "对方已发来申请" : "等待对方验证",
                                "查看验证详情", new ItemClickListener(fragment, SocialFragment.buildJson("id", data.optString("pending_request_id")), 6)));
                    }
                }
                // The user's own profile gets neither block row; others get the block action
                // unless already blocked, and then a note row with no action.
                if (!self && !data.optBoolean("blocked")) {
                    items.add(new ContactItem(new SocialAction(fragment, 5), "加入黑名单", "阻止双方新消息和通话", false, true));
                } else if (!self) {
                    items.add(new ContactItem("已在黑名单", "可在隐私中心移出", null));
                }
                break;
            }
            default: {
                items.add(new ContactItem(null, "合并“" + object.optString("name") + "”到", "", true, false));
                JSONArray tags = data.optJSONArray("items");
                int targets = 0;
                // optJSONArray returns null when items is missing or not an array, and the loop
                // guard treats that as no tags.
                for (int i = 0; tags != null && i < tags.length(); i++) {
                    JSONObject tag = tags.optJSONObject(i);
                    // Skips null entries and the held tag itself: with tags A, B and C and B held,
                    // A and C become rows and targets is 2.
                    if (tag == null || tag.optString("id").equals(object.optString("id"))) continue;
                    targets++;
                    items.add(new ContactItem(tag.optString("name"), tag.optInt("member_count") + "位朋友",
                            new DispatchTask(fragment, 20, tag, object)));
                }
                // targets stays 0 when no other tag exists, so a placeholder row stands in for the
                // empty list.
                if (targets == 0) items.add(new ContactItem("没有其他标签", "先新建一个标签再合并", null));
                break;
            }
        }
        fragment.refreshList();
    }
}
