package unnamed;

import android.net.Uri;

/** Reads the text of a scanned code or an opened link. */
public final class CodeParser {
    private CodeParser() {
    }

    /**
     * The card id of a 你好呀 card link, https://cardlink.example/c/&lt;id&gt; or its app form
     * cardlink://card/&lt;id&gt;, with 32 characters of [A-Za-z0-9_-]; null for any other text.
     */
    public static String parseCardLink(String text) {
        if (text == null || !text.matches("(https://cardlink\\.example/c/|cardlink://card/)[A-Za-z0-9_-]{32}")) return null;
        return text.substring(text.length() - 32);
    }

    /** The text itself when it is an http or https address of another site; null otherwise. */
    public static String parseExternalLink(String text) {
        if (text == null || parseCardLink(text) != null || !text.matches("(?i)https?://\\S+")) return null;
        Uri uri = Uri.parse(text);
        return uri.getHost() == null || uri.getHost().isEmpty() ? null : text;
    }
}
