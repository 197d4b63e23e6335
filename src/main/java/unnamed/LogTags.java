/*
 * Wraps an id as BackendId(value=...), so "abc" becomes BackendId(value=abc) and a null id shows
 * as null inside.
 */
package unnamed;

/** Formats a camera backend id for log lines. */
public final class LogTags {
    public static String backendId(String backendId) {
        return "BackendId(value=" + backendId + ")";
    }
}
