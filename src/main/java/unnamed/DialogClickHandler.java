/*
 * One dialog click listener dispatches on an integer kind and casts its two stored objects to
 * whatever that kind expects. The kinds cover deleting a credential, signing in again with the
 * saved login and a typed password, deleting selected chat messages locally and on the server,
 * deleting a topic, opening a scan result, clearing route drafts before a continuation, and
 * storing a media draft version. Server work is started here and finished by the attached reply
 * listeners. Failures show up as toasts or as a status message on the fragment.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import chat.nihaoya.app.R;

import co.torvivia.tindroid.AccSecurityFragment;
import co.torvivia.tindroid.MessagesFragment;
import co.torvivia.tindroid.SocialCodeFragment;
import co.torvivia.tindroid.SocialFragment;
import co.torvivia.tindroid.SocialMediaFragment;
import co.torvivia.tindroid.db.BaseDb;
import co.torvivia.tindroid.db.StoredMessage;
import co.torvivia.tinodesdk.NotConnectedException;
import co.torvivia.tinodesdk.NotSubscribedException;
import co.torvivia.tinodesdk.model.AuthScheme;
import co.torvivia.tinodesdk.model.Credential;
import co.torvivia.tinodesdk.model.MsgRange;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The kind selects the branch in onClick. first and second must have the types that branch casts
 * them to, or the click throws ClassCastException.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public DialogClickHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(final DialogInterface dialogInterface, int which) {
        // Any kind outside 0..6 falls to the default branch, which treats first as a media
        // fragment and second as a version JSON object.
        switch (this.kind) {
            case 0:
                Credential credential = (Credential) this.first;
                final HostActivity hostActivity = (HostActivity) this.second;
                // Removes the credential identified by its method and value. Only the failure side
                // is given a listener, a toast on the host activity.
                AppConfig.getTorvivia().n().deleteCredential(credential.meth, credential.val).g(null, new ErrorToastListener(hostActivity, 1));
                return;
            case 1:
                AccSecurityFragment accSecurityFragment = (AccSecurityFragment) this.first;
                final Context context = (HostActivity) this.second;
                // The password field is looked up inside the dialog itself. If that view is
                // absent, the click does nothing.
                TextView textView = (TextView) ((AppAlertDialog) dialogInterface).findViewById(R.id.enterPassword);
                if (textView != null) {
                    String password = textView.getText().toString();
                    // An empty password sends no request and shows the empty-password toast below
                    // instead.
                    if (!TextUtils.isEmpty(password)) {
                        // The login name is the last login saved in the default preferences file.
                        // It is null if none was saved.
                        String lastLogin = context.getSharedPreferences(Prefs.defaultFileName(context), Context.MODE_PRIVATE).getString("pref_lastLogin", null);
                        final HostActivity activity = accSecurityFragment.requireActivity();
                        try {
                            co.torvivia.tinodesdk.h client = AppConfig.getTorvivia();
                            // The saved login and the typed password are encoded into one
                            // basic-auth token, and it is the only credential passed in the
                            // request.
                            String encodeBasicToken = AuthScheme.encodeBasicToken(lastLogin, password);
                            client.getClass();
                            client.c(null, null, null, encodeBasicToken, false, null, null).g(null, new ErrorToastListener(activity, 1));
                            return;
                        } catch (NotConnectedException ignored) {
                            // A missing connection gets its own toast. Any other exception gets
                            // the generic failure toast.
                            Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_SHORT).show();
                            return;
                        } catch (Exception ignored) {
                            Toast.makeText(activity, R.string.action_failed, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    Toast.makeText(context, R.string.failed_empty_password, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 2:
                final MessagesAdapter adapter = (MessagesAdapter) this.first;
                // The positions are adapter positions of the selected messages.
                final int[] positions = (int[]) this.second;
                CompoundButton compoundButton = (CheckBox) ((AppAlertDialog) dialogInterface).findViewById(R.id.deleteForAll);
                // A missing checkbox counts as unchecked, so deleteForAll is false.
                final boolean deleteForAll = compoundButton != null && compoundButton.isChecked();
                // With no selected positions, or no topic found under the adapter's topic name,
                // the click ends and nothing is deleted.
                if (positions.length != 0) {
                    ChatTopic topic = AppConfig.getTorvivia().s(adapter.topicName);
                    if (topic != null) {
                        MessageStore store = MessageDatabase.getInstance().store;
                        // Collects seq ids that must be deleted on the server. The counter below
                        // tracks rows removed only from the local database.
                        final ArrayList<Integer> seqIds = new ArrayList<>();
                        int deletedLocally = 0;
                        for (int position : positions) {
                            // Positions that have no message are skipped.
                            StoredMessage message = adapter.getMessage(position);
                            if (message != null) {
                                int replacementSeqId = message.getReplacementSeqId();
                                // A message with a replacement seq id also brings along every
                                // stored message that replaced it. Their seqs are read newest
                                // first.
                                if (replacementSeqId > 0) {
                                    SQLiteOpenHelper helper = store.helper;
                                    TopicRecord record = topic.localRecord;
                                    int[] replacements;
                                    // Without a local topic record there is nothing to query, so
                                    // no replacements are collected.
                                    if (record == null) {
                                        replacements = new int[0];
                                    } else {
                                        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT seq FROM messages WHERE topic_id=" + record.id + " AND repl_seq=" + replacementSeqId + " ORDER BY seq DESC", null);
                                        ArrayList found = new ArrayList<>();
                                        // Each row's seq is boxed into the list. The cursor is
                                        // closed before the list is turned into an int array.
                                        if (cursor.moveToFirst()) {
                                            do {
                                                found.add(Integer.valueOf(cursor.getInt(0)));
                                            } while (cursor.moveToNext());
                                        }
                                        cursor.close();
                                        replacements = found.stream().mapToInt(new ToIntConverter(4)).toArray();
                                    }
                                    int length = replacements.length;
                                    int j = 0;
                                    while (j < length) {
                                        int seq = replacements[j];
                                        // Seq ids from this value up exist only locally and are removed from the database directly.
                                        if (seq >= 2000000000) {
                                            TopicRecord current = topic.localRecord;
                                            if (current != null) {
                                                // The row is deleted only while the topic still has
                                                // a local record, but the local counter grows either
                                                // way.
                                                helper.getWritableDatabase().delete("messages", "topic_id=" + current.id + " AND seq=" + seq, null);
                                            }
                                            deletedLocally++;
                                        } else {
                                            // Lower seqs are queued for a server-side delete
                                            // together with the synced messages.
                                            seqIds.add(Integer.valueOf(seq));
                                        }
                                        j++;
                                    }
                                }
                                // Synced messages are deleted by seq through the server. Unsynced
                                // ones are removed from the local store by database id and counted
                                // as local.
                                if (message.status == BaseDb.Status.SYNCED) {
                                    seqIds.add(Integer.valueOf(message.seq));
                                } else {
                                    store.deleteMessage(message.getDbId());
                                    deletedLocally++;
                                }
                            }
                        }
                        if (!seqIds.isEmpty()) {
                            // Seq ids are collapsed into ranges. These are marked deleted in the
                            // topic's local table before any server request is made.
                            final MsgRange[] ranges = MsgRange.toRanges(seqIds);
                            MessageStore topicStore = topic.store;
                            if (topicStore != null) {
                                TopicRecord record = topic.localRecord;
                                if (record != null) {
                                    MessageTable.markDeleted(topicStore.helper.getWritableDatabase(), record.id, -1, ranges, deleteForAll);
                                }
                            }
                            // Only an attached topic sends the delete request. Otherwise the reply
                            // is built already holding NotSubscribedException when client.u()
                            // returns true, or NotConnectedException when it returns false.
                            int attached = topic.attached;
                            co.torvivia.tinodesdk.h client = topic.client;
                            co.torvivia.tinodesdk.f reply = attached > 0 ? client.i(topic.name, ranges, deleteForAll).g(new ReplySuccessListener(9, topic, ranges), null) : client.u() ? new co.torvivia.tinodesdk.f(new NotSubscribedException()) : new co.torvivia.tinodesdk.f(new NotConnectedException());
                            // The adapter listener and the error-toast listener are attached to
                            // whichever reply was chosen, so both paths report the same way.
                            reply.g(new AdapterReplyListener(adapter, 4), new ErrorToastListener(adapter.activity, 1));
                            return;
                        }
                        // When everything was deleted locally and nothing was sent, the adapter
                        // leaves selection mode and reloads its messages here.
                        if (deletedLocally > 0) {
                            adapter.setSelectionMode(false);
                            adapter.refreshMessages();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                MessagesFragment messagesFragment = (MessagesFragment) this.first;
                final HostActivity currentActivity = (HostActivity) this.second;
                // Deletes the whole topic. The success listener receives the fragment and the
                // activity, and failures go to the fragment's own failure listener.
                messagesFragment.topic.delete().g(new ReplySuccessListener(5, messagesFragment, currentActivity), messagesFragment.failureListener);
                return;
            // which is the index of the tapped item, used to pick the scanned string that the
            // result screen receives.
            case 4:
                ((SocialCodeFragment) this.first).pushFragment(SocialCodeFragment.newInstance("result", (String) ((ArrayList) this.second).get(which)), "social:scan-result");
                return;
            case 5:
                final SocialFragment socialFragment = (SocialFragment) this.first;
                final Runnable runnable = (Runnable) this.second;
                // Only the drafts that match the current route are removed, and the note draft
                // lives in its own preferences file. The continuation runs after every removal.
                if (socialFragment.route.equals("note")) {
                    socialFragment.requireContext().getSharedPreferences("nihaoya.contact.drafts", Context.MODE_PRIVATE).edit().remove(socialFragment.noteDraftKey()).apply();
                }
                if (socialFragment.isProfileRoute()) {
                    socialFragment.draftPrefs().edit().remove(socialFragment.profileDraftKey()).apply();
                }
                if (socialFragment.route.equals("status")) {
                    socialFragment.draftPrefs().edit().remove(socialFragment.statusDraftKey()).apply();
                }
                runnable.run();
                return;
            case 6:
                SocialMediaFragment socialMediaFragment = (SocialMediaFragment) this.first;
                Runnable mediaRunnable = (Runnable) this.second;
                // The pick counter is raised and the draft cleared before the continuation runs.
                socialMediaFragment.pickCounter++;
                socialMediaFragment.clearDraft();
                mediaRunnable.run();
                return;
            default:
                SocialMediaFragment mediaFragment = (SocialMediaFragment) this.first;
                JSONObject versionObject = (JSONObject) this.second;
                try {
                    // Adopts the version object and copies its version number into the draft,
                    // where optInt gives 0 if the key is missing. It then resets sourceChanged,
                    // saves and redraws.
                    mediaFragment.versionInfo = versionObject;
                    mediaFragment.draft.put("version", versionObject.optInt("version"));
                    mediaFragment.sourceChanged = false;
                    mediaFragment.saveDraft();
                    mediaFragment.updateUi();
                    return;
                } catch (Exception ignored) {
                    // Any exception while storing, saving or redrawing is swallowed and replaced
                    // by this status message on the fragment.
                    mediaFragment.setStatus("\u8349\u7a3f\u6682\u65f6\u65e0\u6cd5\u4fdd\u5b58\uff0c\u8bf7\u91cd\u8bd5");
                    return;
                }
        }
    }
}
