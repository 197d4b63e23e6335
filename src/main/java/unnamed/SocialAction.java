/*
 * A Runnable that performs one action on a social fragment, chosen by the action code given at
 * construction. The actions open sub-pages, show confirmation or edit dialogs whose callbacks
 * carry their own follow-up codes, submit JSON requests whose completion runs another
 * SocialAction, or pop the back stack. The fragment's routeObject supplies the id used in paths
 * and arguments. Any code outside 0 to 28 runs the pending-operation branch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import chat.nihaoya.app.R;

import co.torvivia.tindroid.MessageActivity;
import co.torvivia.tindroid.SocialCoverFragment;
import co.torvivia.tindroid.SocialFragment;

import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SocialAction implements Runnable {
    /**
     * Chooses the branch in run(). Codes 12, 13, 17 and 25 all pop the back stack, and the pairs
     * 10/27 and 16/26 open the same pages.
     */
    public final int action;
    public final SocialFragment fragment;

    public SocialAction(SocialFragment socialFragment, int action) {
        this.action = action;
        this.fragment = socialFragment;
    }

    @Override
    public final void run() {
        SocialFragment socialFragment = this.fragment;
        switch (this.action) {
            case 0:
                socialFragment.loadStatus(true);
                return;
            case 1:
                // Returns early when the fragment is not viewable or the manager has already saved
                // its state, so no transaction is committed then.
                if (!socialFragment.isViewable() || socialFragment.getParentFragmentManager().isStateSaved()) {
                    return;
                }
                FragmentManager manager = socialFragment.getParentFragmentManager();
                FragmentTransaction transaction = new FragmentTransaction(manager);
                String uid = socialFragment.routeObject;
                SocialCoverFragment coverFragment = new SocialCoverFragment();
                Bundle bundle = new Bundle();
                bundle.putString("uid", uid);
                coverFragment.setArguments(bundle);
                // The cover fragment replaces the content container and is added to the back stack
                // under the name social:cover, with routeObject passed as the uid argument.
                transaction.replace(R.id.contentFragment, coverFragment, "social:cover");
                transaction.addToBackStack("social:cover");
                transaction.commit();
                return;
            case 2:
                Context context = socialFragment.requireContext();
                Intent intent = new Intent(context, MessageActivity.class);
                // Passes routeObject under the TOPIC extra key to the message screen.
                intent.putExtra("co.torvivia.tindroid.TOPIC", socialFragment.routeObject);
                socialFragment.startActivity(intent);
                return;
            case 3:
                socialFragment.openSocialPage("note", socialFragment.routeObject);
                return;
            case 4:
                // The confirmation dialog is given the method DELETE and the path contacts/
                // followed by the id, which it uses for its request.
                socialFragment.showInputDialog("\u5220\u9664\u670b\u53cb\uff1f", "\u53cc\u65b9\u5c06\u4e0d\u80fd\u7ee7\u7eed\u53d1\u9001\u65b0\u6d88\u606f\uff0c\u91cd\u65b0\u804a\u5929\u9700\u8981\u518d\u6b21\u6dfb\u52a0\u3002\u5df2\u6709\u8bb0\u5f55\u4fdd\u7559\u3002", "DELETE", "contacts/" + socialFragment.routeObject);
                return;
            case 5:
                // Same kind of dialog, with PUT on blocks/ followed by the id.
                socialFragment.showInputDialog("\u52a0\u5165\u9ed1\u540d\u5355\uff1f", "\u5c06\u89e3\u9664\u597d\u53cb\u5173\u7cfb\uff0c\u5e76\u963b\u6b62\u53cc\u65b9\u65b0\u6d88\u606f\u548c\u901a\u8bdd\u3002\u79fb\u51fa\u540e\u9700\u91cd\u65b0\u6dfb\u52a0\u670b\u53cb\u3002", "PUT", "blocks/" + socialFragment.routeObject);
                return;
            case 6:
                // The edit dialog starts empty, and its result continues through SocialCallback
                // code 7.
                socialFragment.showEditDialog("\u53d1\u9001\u670b\u53cb\u9a8c\u8bc1", "\u8ba9\u5bf9\u65b9\u77e5\u9053\u4f60\u662f\u8c01", "", 100, new SocialCallback(socialFragment, 7));
                return;
            case 7:
                // Fetches profiles/ followed by the id with no body; SocialCallback code 5 handles
                // the reply.
                socialFragment.fetchJson("profiles/" + socialFragment.routeObject, null, new SocialCallback(socialFragment, 5));
                return;
            case 8:
                // The dialog is prefilled with the current noteText, and the result returns
                // through SocialCallback code 6.
                socialFragment.showEditDialog("\u8bbe\u7f6e\u5907\u6ce8", "\u5907\u6ce8", socialFragment.noteText, 40, new SocialCallback(socialFragment, 6));
                return;
            case 9:
                // The dialog is prefilled with noteDescription, and the result returns through
                // SocialCallback code 3.
                socialFragment.showEditDialog("\u63cf\u8ff0", "\u63cf\u8ff0", socialFragment.noteDescription, 200, new SocialCallback(socialFragment, 3));
                return;
            case 10:
                socialFragment.openSocialPage("tags", "");
                return;
            case 11:
                // When noteChanged is set, the profile is fetched again instead of saving.
                // Otherwise the note, description and tags are sent with prefVersion, and on
                // completion code 15 clears the draft and leaves.
                if (socialFragment.noteChanged) {
                    socialFragment.fetchJson("profiles/" + socialFragment.routeObject, null, new SocialCallback(socialFragment, 5));
                    return;
                }
                socialFragment.submitRequest("PATCH", "contacts/" + socialFragment.routeObject + "/note", SocialFragment.buildJson(new Object[]{"version", socialFragment.prefVersion, "note", socialFragment.noteText, "description", socialFragment.noteDescription, "tag_ids", new JSONArray(socialFragment.noteTags)}), new SocialAction(socialFragment, 15));
                return;
            case 12:
                socialFragment.getParentFragmentManager().popBackStack();
                return;
            case 13:
                socialFragment.getParentFragmentManager().popBackStack();
                return;
            case 14:
                // awaitingReadback is raised before the draft is saved and the profile is
                // reloaded.
                socialFragment.awaitingReadback = true;
                socialFragment.saveProfileDraft();
                socialFragment.loadProfile(true);
                return;
            case 15:
                // Drops the draft stored under noteDraftKey before leaving the screen.
                socialFragment.requireContext().getSharedPreferences("nihaoya.contact.drafts", Context.MODE_PRIVATE).edit().remove(socialFragment.noteDraftKey()).apply();
                socialFragment.getParentFragmentManager().popBackStack();
                return;
            case 16:
                socialFragment.openSocialPage("requests", "");
                return;
            case 17:
                socialFragment.getParentFragmentManager().popBackStack();
                return;
            case 18:
                FragmentManager backStackManager = socialFragment.getParentFragmentManager();
                // Unlike the other back actions, this queues a PopBackStackOp named social:tag
                // instead of calling popBackStack().
                backStackManager.enqueue(new PopBackStackOp(backStackManager, "social:tag", -1, 1));
                return;
            case 19:
                TreeSet originalMembers = socialFragment.originalMembers;
                TreeSet selectedMembers = socialFragment.selectedMembers;
                // Nothing is sent until a snapshot exists, because its version goes into the
                // request. The diff is computed on copies, leaving both fields intact: added is
                // selected minus original, and removed is original minus selected. For example,
                // original {a,b} and selected {b,c} send add [c] and remove [a], and TreeSet keeps
                // both arrays sorted.
                if (socialFragment.lastSnapshot != null) {
                    Set addedMembers = new TreeSet((Collection) selectedMembers);
                    Set removedMembers = new TreeSet((Collection) originalMembers);
                    addedMembers.removeAll(originalMembers);
                    removedMembers.removeAll(selectedMembers);
                    String membersPath = "tags/" + socialFragment.routeObject + "/members";
                    socialFragment.submitRequest("PATCH", membersPath, SocialFragment.buildJson(new Object[]{"version", Integer.valueOf(socialFragment.lastSnapshot.optInt("version")), "add_uids", new JSONArray(addedMembers), "remove_uids", new JSONArray(removedMembers)}), new SocialAction(socialFragment, 25));
                    return;
                }
                return;
            case 20:
                // The new tag name starts empty, and SocialCallback code 20 receives it.
                socialFragment.showEditDialog("\u65b0\u5efa\u6807\u7b7e", "\u6807\u7b7e\u540d", "", 20, new SocialCallback(socialFragment, 20));
                return;
            case 21:
                // Uses the fixed filter value unclassified, where code 22 uses routeObject.
                socialFragment.openSocialPage("filtered", "unclassified");
                return;
            case 22:
                socialFragment.openSocialPage("filtered", socialFragment.routeObject);
                return;
            case 23:
                socialFragment.openSocialPage("members", socialFragment.routeObject);
                return;
            case 24:
                socialFragment.openSocialPage("merge", socialFragment.routeObject);
                return;
            case 25:
                socialFragment.getParentFragmentManager().popBackStack();
                return;
            case 26:
                socialFragment.openSocialPage("requests", "");
                return;
            case 27:
                socialFragment.openSocialPage("tags", "");
                return;
            case 28:
                socialFragment.openSocialPage("lookup", "");
                return;
            default:
                // busy is set before execute, so further runs are ignored until it is
                // cleared.
                if (socialFragment.isViewable() && !socialFragment.busy) {
                    boolean isOwnProfile = false;
                    // On a profile route, the stored pending operation for owner is read only to
                    // check whether its path is me/profile. A missing entry or any parsing error
                    // leaves isOwnProfile false.
                    if (socialFragment.isProfileRoute()) {
                        PendingOperationStore pendingStore = socialFragment.pendingStore;
                        String ownerKey = socialFragment.owner;
                        String pendingPath = null;
                        try {
                            JSONObject pending = pendingStore.loadPending(ownerKey);
                            if (pending != null) {
                                pendingPath = pending.getString("path");
                            }
                        } catch (Exception ignored) {
                        }
                        if ("me/profile".equals(pendingPath)) {
                            isOwnProfile = true;
                        }
                    }
                    socialFragment.busy = true;
                    socialFragment.refreshList();
                    // execute is given owner and a SocialPendingCallback built with kind 2, the
                    // fragment and the own-profile flag.
                    socialFragment.pendingStore.execute(socialFragment.owner, new SocialPendingCallback(2, socialFragment, isOwnProfile));
                    return;
                }
                return;
        }
    }
}
