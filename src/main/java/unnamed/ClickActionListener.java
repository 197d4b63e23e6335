/*
 * Dialog click listener that picks one of five branches from its action code, using an owning
 * fragment and two opaque arguments whose types depend on the branch. The branches delete chats,
 * store a chosen status option, merge one tag into another, send a bare request, or append a typed
 * tag to a topic. Each branch casts owner, arg1 and arg2 to the types it expects, so the action
 * given at construction must match what was passed.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import chat.nihaoya.app.R;

import co.torvivia.tindroid.ChatsActivity;
import co.torvivia.tindroid.ChatsFragment;
import co.torvivia.tindroid.SocialFragment;
import co.torvivia.tindroid.TopicGeneralFragment;
import co.torvivia.tinodesdk.NotConnectedException;
import co.torvivia.tinodesdk.model.MsgSetMeta;

import org.json.JSONObject;

public final class ClickActionListener implements DialogInterface.OnClickListener {
    /**
     * 0 deletes chats, 1 stores an option, 2 merges tags, 3 sends a plain request, and any other
     * value appends a tag.
     */
    public final int action;
    public final BaseFragment owner;
    public final Object arg2;
    public final Object arg1;

    /**
     * Fixed to action 1: key is stored in arg2 and the options array in arg1, which is where case
     * 1 reads them.
     */
    public ClickActionListener(SocialFragment owner, String key, String[] options) {
        this.action = 1;
        this.owner = owner;
        this.arg2 = key;
        this.arg1 = options;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (action) {
            case 0: {
                // Delete every selected chat; the fragment is notified through the last issued request
                ChatsFragment chatsFragment = (ChatsFragment) owner;
                String[] topicNames = (String[]) arg1;
                ChatsActivity parentActivity = (ChatsActivity) arg2;
                // Holds the request from the last topic whose delete did not throw. It stays null
                // if topicNames is empty or every delete failed, and then no fragment callback is
                // attached.
                co.torvivia.tinodesdk.f chatsDeleteRequest = null;
                for (String topicName : topicNames) {
                    ChatTopic topic = AppConfig.getTorvivia().getTopic(topicName);
                    try {
                        chatsDeleteRequest = topic.delete()
                            .g(null, new ChatsActivityCallback(parentActivity, 0));
                    } catch (NotConnectedException e) {
                        Toast.makeText(parentActivity, R.string.no_connection,
                            Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(parentActivity,
                            R.string.action_failed, Toast.LENGTH_SHORT).show();
                        Log.w("ChatsFragment", "Delete failed", e);
                    }
                }
                if (chatsDeleteRequest != null) {
                    chatsDeleteRequest.g(new ChatsFragmentCallback(chatsFragment, 0), null);
                }
                return;
            }
            case 1: {
                // Store the chosen option under the given key and refresh the list
                SocialFragment socialFragment = (SocialFragment) owner;
                String key = (String) arg2;
                String[] options = (String[]) arg1;
                try {
                    // which is the index of the tapped option. Any exception, including an index
                    // outside options, is reported and the method returns before saving, so the
                    // draft and the list stay as they were.
                    socialFragment.statusDraft.put(key, options[which]);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                    return;
                }
                socialFragment.saveStatusDraft();
                socialFragment.buildStatusList();
                return;
            }
            case 2: {
                // Merge the current tag into the target one
                SocialFragment socialFragment = (SocialFragment) owner;
                // Flat name/value pairs for buildJson, filled as name, value, name, value:
                // version, target_id and target_version.
                Object[] params = new Object[6];
                params[0] = "version";
                JSONObject source = (JSONObject) arg1;
                JSONObject target = (JSONObject) arg2;
                // Builds "tags/" + routeObject + "/merge".
                String path = Exceptions.appendAll(new StringBuilder("tags/"), socialFragment.routeObject, "/merge");
                // optInt gives 0 for a missing "version", and optString gives "" for a missing
                // "id", so missing fields do not throw.
                params[1] = source.optInt("version");
                params[2] = "target_id";
                params[3] = target.optString("id");
                params[4] = "target_version";
                params[5] = target.optInt("version");
                socialFragment.submitRequest("POST", path, SocialFragment.buildJson(params),
                    new SocialAction(socialFragment, 18));
                return;
            }
            case 3: {
                SocialFragment socialFragment = (SocialFragment) owner;
                // Here arg1 is passed as the method and arg2 as the path, with an empty JSON
                // object as the body.
                socialFragment.submitRequest((String) arg1, (String) arg2, new JSONObject(),
                    new SocialAction(socialFragment, 17));
                return;
            }
            default: {
                // Append the entered tag to the topic's tags
                TopicGeneralFragment topicFragment = (TopicGeneralFragment) owner;
                EditText tagInput = (EditText) arg1;
                HostActivity hostActivity = (HostActivity) arg2;
                String newTag = tagInput.getText().toString();
                String currentTags = co.torvivia.tinodesdk.h.W(topicFragment.topic.tags);
                // TextUtils.isEmpty treats null and "" alike. With no current tags the new tag is
                // used alone; otherwise Exceptions.concat combines the current string, a comma and
                // the new tag.
                String joinedTags = !TextUtils.isEmpty(currentTags) ?
                    Exceptions.concat(currentTags, ",", newTag) : newTag;
                ChatTopic topic = topicFragment.topic;
                String[] updatedTags = topic.client.parseTags(joinedTags);
                // The first g call attaches a MultiCallback in its first slot, and the chained g
                // call attaches an ErrorToastListener in its second slot.
                topic.setMeta(new MsgSetMeta.Builder<>().with(updatedTags).build())
                    .g(new MultiCallback(12, topicFragment, hostActivity), null)
                    .g(null, new ErrorToastListener(hostActivity, 1));
                return;
            }
        }
    }

    /**
     * The parameter order is arg1 then arg2, so passing the same values to the three-argument
     * constructor places them the other way round.
     */
    public ClickActionListener(BaseFragment owner, Object arg1, Object arg2, int action) {
        this.action = action;
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
}
