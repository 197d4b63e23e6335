/*
 * A static helper that cannot be instantiated, with one parse method.
 */
package unnamed;

/** Reads the app's own https links, the form in which a link is kept. */
public final class LinkParser {
    private LinkParser() {
    }

    /**
     * The card id of https://cardlink.example/c/&lt;id&gt;, 32 characters of [A-Za-z0-9_-];
     * null for any other text, the cardlink:// form included.
     */
    public static String parse(String link) {
        // matches requires the whole string to fit, so the id is exactly the last 32 characters. A
        // longer id, a trailing slash or a null link all give null.
        return link != null && link.matches("https://cardlink\\.example/c/[A-Za-z0-9_-]{32}") ? link.substring(link.length() - 32) : null;
    }
}
