/*
 * Serializes a session's metadata to JSON files in the session's directory. writeKeys picks the
 * file by the internal flag and writes the whole map as one UTF-8 JSON object. On an IOException,
 * including failing to open the file, it logs a warning and deletes the file so no partial output
 * is left.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Writes a crash-report session's metadata files: the custom keys and the rollouts state. */
public final class SessionMetadataStore {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    public final SessionFileStore fileStore;

    public SessionMetadataStore(SessionFileStore fileStore) {
        this.fileStore = fileStore;
    }

    /** Writes the keys as one JSON object, to the internal-keys file when internal. */
    public void writeKeys(String sessionId, Map<String, String> keys, boolean internal) {
        File file = fileStore.sessionFile(sessionId, internal ? "internal-keys" : "keys");
        // Try-with-resources closes the writer, flushing it, even when write throws.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), CHARSET)) {
            writer.write(new JSONObject(keys).toString());
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Error serializing key/value metadata.", e);
            deleteFile(file);
        }
    }

    /**
     * Puts the list under the single key rollouts, so an empty list gives an empty array.
     */
    public static String serializeRollouts(List<?> rollouts) {
        return new JSONObject(Map.of("rollouts", new JSONArray(rollouts))).toString();
    }

    public static void removeFile(File file, String reason) {
        // Logs reason only when a file existed and was deleted; a missing file or a failed delete
        // stays silent.
        if (file.exists() && file.delete()) {
            Log.i("FirebaseCrashlytics", reason);
        }
    }

    public static void deleteFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }
}
