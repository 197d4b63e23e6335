/*
 * Separates card links from other web links in scanned or opened text.
 */
package unnamed;

import android.net.Uri;

/** Reads the text of a scanned code or an opened link. */
public final class CodeParser {
    private CodeParser() {
    }

    /** The card id of a 你好呀 card link, as {@link LinkParser#parse} reads it; null for any other text. */
    public static String parseCardLink(String text) {
        return LinkParser.parse(text);
    }

    /** The text itself when it is an http or https address of another site; null otherwise. */
    public static String parseExternalLink(String text) {
        if (text == null || parseCardLink(text) != null || !text.matches("(?i)https?://\\S+")) return null;
        Uri uri = Uri.parse(text);
        // Uri.parse must also find a non-empty host; otherwise the text is refused.
        return uri.getHost() == null || uri.getHost().isEmpty() ? null : text;
    }
}
