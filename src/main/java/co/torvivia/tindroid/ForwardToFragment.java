/*
 * Lets the user pick a chat to forward a message to. onCreate reads the two payloads from the
 * arguments. onCreateDialog builds a list dialog over names and subscribes the topic n() returns;
 * on success it fills topics and names on the UI thread. A tap hands the topic at that position to
 * MultiCallback 0.
 */
package co.torvivia.tindroid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.fragment.app.DialogFragment;

import co.torvivia.tinodesdk.NotConnectedException;
import co.torvivia.tinodesdk.Topic;
import co.torvivia.tinodesdk.model.TheCard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.HostActivity;
import unnamed.MultiCallback;

/**
 * The dialog that picks the chat a message is forwarded to; it keeps the content to forward and
 * the line that names its sender, as the arguments hand them over.
 */
public class ForwardToFragment extends DialogFragment {
    public Serializable contentToForward;
    public Serializable forwardingFrom;
    /** The account's chats, as its "me" topic lists them: the topic names, and the names shown. */
    private final List<String> topics = new ArrayList<>();
    /**
     * Kept in step with topics: entry i names the chat at topics[i], which is how a tapped
     * position maps to a topic.
     */
    private final List<String> names = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        contentToForward = args.getSerializable("content_to_forward");
        forwardingFrom = args.getSerializable("forwarding_from_user");
    }

    /** Lists the chats; the one picked (MultiCallback's forward) shows the content in its chat screen to send. */
    @Override
    public Dialog onCreateDialog() {
        HostActivity activity = requireActivity();
        // The adapter wraps names itself, so entries added later appear after
        // notifyDataSetChanged.
        ArrayAdapter<String> items = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names);
        try {
            AppConfig.getTorvivia().n().subscribe().g(m -> {
                activity.runOnUiThread(() -> {
                    for (Topic chat : AppConfig.getTorvivia().getTopics()) {
                        Object card = chat.description.pub;
                        topics.add(chat.name);
                        // A chat whose card has no fn is listed by its topic name.
                        names.add(card instanceof TheCard && ((TheCard) card).fn != null ? ((TheCard) card).fn : chat.name);
                    }
                    items.notifyDataSetChanged();
                });
                return null;
            }, null);
        } catch (NotConnectedException e) {
            // Offline there are no chats to pick.
        }
        return new AlertDialog.Builder(activity).setTitle("转发给")
                .setAdapter(items, (dialog, which) -> new MultiCallback(0, this, activity).onTopicSelected(topics.get(which))).create();
    }
}
