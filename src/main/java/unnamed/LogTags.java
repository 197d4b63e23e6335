package unnamed;

/** Formats a camera backend id for log lines. */
public final class LogTags {
    public static String a(String backendId) {
        return "BackendId(value=" + backendId + ")";
    }
}
