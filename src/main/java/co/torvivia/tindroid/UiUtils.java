package co.torvivia.tindroid;

/** The app's UI helpers: the actions a message can be opened in the composer for. */
public final class UiUtils {
    /** REPLY quotes the message; EDIT puts its text back into the composer to replace it. */
    public enum MsgAction { REPLY, EDIT }
}
