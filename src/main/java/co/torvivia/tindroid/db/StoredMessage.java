/*
 * Adds the store's row id and sync status to a server message; the getters return dbId and replSeq
 * unchanged.
 */
package co.torvivia.tindroid.db;

import co.torvivia.tinodesdk.model.MsgServerData;

/** A message as the app stores it: its row id, sync state and the seq id its edits replace. */
public class StoredMessage extends MsgServerData {
    public BaseDb.Status status;
    public long dbId;
    /** The seq id of the message that this one (an edit) replaces; 0 when it is no edit. */
    public int replSeq;

    public int getReplacementSeqId() {
        return replSeq;
    }

    public long getDbId() {
        return dbId;
    }
}
