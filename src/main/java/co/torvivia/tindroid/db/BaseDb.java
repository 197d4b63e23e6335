package co.torvivia.tindroid.db;

/** The app's message store: the states a stored message goes through. */
public final class BaseDb {
    /** QUEUED: only on the device so far; SYNCED: the server holds it under its seq id. */
    public enum Status { QUEUED, SYNCED }
}
