/*
 * Collects the pages of a paged SocialApi reply and, when the last page arrives, turns the
 * gathered JSON objects into the fragment's state. Each page's items are appended to accepted.
 * While SocialFragment.nextCursor finds a cursor, that cursor and the same list go to the load
 * method for this kind, and the fragment is left as it is. Kind 2 ends by chaining a tags request
 * with a new callback of kind 5, which lands in the default branch. Any failure goes to
 * onSyncFailed and the branch returns without touching body.
 */
package unnamed;

import co.torvivia.tindroid.SocialFragment;
import co.torvivia.tindroid.social.SocialApi;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeSet;

import org.json.JSONObject;

// The SocialApi reply callback; kind selects which list is loaded.
public final class FriendsCallback implements SocialReplyCallback {
        /**
         * Branch selector for onResult: 0 to 4 pair with loadContacts, loadFiltered, loadMembers,
         * loadRequests and loadBlocks; any other value handles the tags reply, and that branch is
         * reached as kind 5 from kind 2.
         */
        public final int kind;
        public final SocialFragment fragment;
        /**
         * Objects gathered from every page so far; this same list goes to the load method along
         * with the next cursor.
         */
        public final ArrayList accepted;

        public FriendsCallback(SocialFragment fragment, ArrayList accepted, int kind) {
            this.kind = kind;
            this.fragment = fragment;
            this.accepted = accepted;
        }

	/**
	 * Each branch checks failure before anything else, so body is read only when failure is null.
	 */
	@Override
public final void onResult(JSONObject body, SocialApi.Failure failure) {
        final SocialFragment socialFragment = this.fragment;
        final ArrayList list = this.accepted;
        switch (kind) {
            case 0:
                final ArrayList friendList = socialFragment.friendList;
                if (failure != null) {
                    socialFragment.onSyncFailed(failure);
                    return;
                }
                SocialFragment.addObjects(list, body.optJSONArray("items"));
                // A non-null cursor means more pages follow, so friendList is not touched and a
                // partial result is never shown.
                final String nextCursor = SocialFragment.nextCursor(body);
                if (nextCursor != null) {
                    socialFragment.loadContacts(nextCursor, list);
                    return;
                }
                // Replaced in place with the full gathered list before buildFriendList runs, so it
                // sees the complete set.
                friendList.clear();
                friendList.addAll(list);
                socialFragment.buildFriendList();
                return;
            case 1:
                final ArrayList items = socialFragment.items;
                if (failure != null) {
                    // Unlike kinds 0 and 3, a failure here also empties the shown rows before it
                    // is reported.
                    items.clear();
                    socialFragment.onSyncFailed(failure);
                    return;
                }
                SocialFragment.addObjects(list, body.optJSONArray("items"));
                final String nextCursor2 = SocialFragment.nextCursor(body);
                if (nextCursor2 != null) {
                    socialFragment.loadFiltered(nextCursor2, list);
                    return;
                }
                items.clear();
                // Header row comes first and is added even for an empty list: with 3 objects its
                // text is "3" followed by the fixed suffix.
                final StringBuilder sb = new StringBuilder();
                sb.append(list.size());
                sb.append("位朋友");
                items.add(new ContactItem(null, sb.toString(), "", true, false));
                final Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    final JSONObject jsonObject = (JSONObject) iterator.next();
                    final String displayName = SocialFragment.displayName(jsonObject);
                    final StringBuilder sb2 = new StringBuilder();
                    sb2.append("你好呀号 ");
                    sb2.append(jsonObject.optString("public_id"));
                    // optString gives an empty string for a missing public_id, so such a row shows
                    // only the prefix.
                    items.add(new ContactItem(displayName, sb2.toString(), new ItemClickListener(socialFragment, jsonObject, 1)));
                }
                // With zero objects the rows are the header showing 0 and this placeholder, which
                // has no click listener.
                if (list.isEmpty()) {
                    items.add(new ContactItem("这里还没有朋友", "可以在标签详情中管理成员", null));
                }
                socialFragment.refreshList();
                return;
            case 2:
                if (failure != null) {
                    socialFragment.onSyncFailed(failure);
                    return;
                }
                SocialFragment.addObjects(list, body.optJSONArray("items"));
                final String nextCursor3 = SocialFragment.nextCursor(body);
                if (nextCursor3 != null) {
                    socialFragment.loadMembers(nextCursor3, list);
                    return;
                }
                // Members are complete only here; the list moves into a new kind-5 callback, and
                // the default branch copies it into memberList.
                socialFragment.fetchJson("tags/" + socialFragment.routeObject, null, new FriendsCallback(socialFragment, list, 5));
                return;
            case 3:
                final ArrayList items2 = socialFragment.items;
                if (failure != null) {
                    socialFragment.onSyncFailed(failure);
                    return;
                }
                SocialFragment.addObjects(list, body.optJSONArray("items"));
                final String nextCursor4 = SocialFragment.nextCursor(body);
                if (nextCursor4 != null) {
                    socialFragment.loadRequests(nextCursor4, list);
                    return;
                }
                items2.clear();
                final Iterator iterator2 = list.iterator();
                while (iterator2.hasNext()) {
                    final JSONObject jsonObject2 = (JSONObject) iterator2.next();
                    String title;
                    // An empty or absent message falls back to a fixed title.
                    if (jsonObject2.optString("message").isEmpty()) {
                        title = "\u670b\u53cb\u9a8c\u8bc1";
                    }
                    else {
                        title = jsonObject2.optString("message");
                    }
                    final String status = jsonObject2.optString("status");
                    // optString returns an empty string rather than null for a missing key, so the
                    // switch always gets a value.
                    status.getClass();
                    String statusText;
                    // The five known statuses each get their own label; any other string,
                    // including an empty one, gets the default text.
                    switch (status) {
                        default: {
                            statusText = "状态已变化";
                            break;
                        }
                        case "rejected": {
                            statusText = "未通过";
                            break;
                        }
                        case "pending": {
                            statusText = "等待验证";
                            break;
                        }
                        case "expired": {
                            statusText = "已过期";
                            break;
                        }
                        case "cancelled": {
                            statusText = "已撤回";
                            break;
                        }
                        case "accepted": {
                            statusText = "已添加";
                            break;
                        }
                    }
                    items2.add(new ContactItem(title, statusText, new ItemClickListener(socialFragment, jsonObject2, 6)));
                }
                if (list.isEmpty()) {
                    items2.add(new ContactItem("暂无验证申请", "可以用你好呀号添加朋友", null));
                }
                socialFragment.refreshList();
                return;
            case 4:
                final ArrayList items3 = socialFragment.items;
                if (failure != null) {
                    items3.clear();
                    socialFragment.onSyncFailed(failure);
                    return;
                }
                SocialFragment.addObjects(list, body.optJSONArray("items"));
                final String nextCursor5 = SocialFragment.nextCursor(body);
                if (nextCursor5 != null) {
                    socialFragment.loadBlocks(nextCursor5, list);
                    return;
                }
                items3.clear();
                final Iterator iterator3 = list.iterator();
                while (iterator3.hasNext()) {
                    final JSONObject jsonObject3 = (JSONObject) iterator3.next();
                    final String displayName2 = SocialFragment.displayName(jsonObject3);
                    final StringBuilder sb3 = new StringBuilder();
                    sb3.append("拉黑于 ");
                    // blocked_at is read as seconds and multiplied by 1000 for Date's
                    // milliseconds: 60 becomes 60000, one minute past the epoch. A missing value
                    // gives 0, which is the epoch itself, formatted in the default locale and time
                    // zone.
                    sb3.append(DateFormat.getDateTimeInstance().format(new Date(jsonObject3.optLong("blocked_at") * 1000L)));
                    items3.add(new ContactItem(displayName2, sb3.toString(), new ItemClickListener(socialFragment, jsonObject3, 0)));
                }
                if (list.isEmpty()) {
                    items3.add(new ContactItem("黑名单为空", "移出黑名单不会自动成为朋友", null));
                }
                socialFragment.refreshList();
                return;
            default:
                // Here list holds the members gathered by kind 2, and body is the tags reply,
                // which is kept as lastSnapshot.
                final TreeSet selectedMembers = socialFragment.selectedMembers;
                final ArrayList memberList = socialFragment.memberList;
                final TreeSet originalMembers = socialFragment.originalMembers;
                if (failure != null) {
                    socialFragment.onSyncFailed(failure);
                    return;
                }
                memberList.clear();
                memberList.addAll(list);
                socialFragment.lastSnapshot = body;
                // originalMembers is refilled from member_uids, and selectedMembers then starts as
                // an exact copy of it; as TreeSets, both hold each uid once, in sorted order.
                originalMembers.clear();
                originalMembers.addAll(SocialFragment.toTagSet(body.optJSONArray("member_uids")));
                selectedMembers.clear();
                selectedMembers.addAll(originalMembers);
                // The flag is set before buildMemberList, which runs last so that it reads the
                // refreshed lists and sets.
                socialFragment.manageMembers = true;
                socialFragment.buildMemberList();
        }
    }
}
