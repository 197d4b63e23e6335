/*
 * Keeps one unconfirmed write request per key in storage, sends it, and lets a later call ask the
 * server how it ended. enqueue builds or reuses a stored record holding method, path, canonical
 * fields, a body with operation_id and a request hash, saves it and sends it; execute reloads that
 * record and queries operations/<operation_id>. Records whose path starts with me/media/ go to an
 * AtomicFile named by the key's SHA-256, others go to SharedPreferences, and loadPending
 * cross-checks the two. A static inFlight map lets only one enqueue or execute per key hold the
 * key until its token is released.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AtomicFile;

import co.torvivia.tindroid.social.SocialApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PendingOperationStore {
    /**
     * Maps each key to the random token of the call that holds it; putIfAbsent makes taking the
     * key atomic across threads, and because the map is static every store instance shares it.
     */
    public static final ConcurrentHashMap<String, String> inFlight = new ConcurrentHashMap<>();

    public final SharedPreferences prefs;
    public final SocialClient api;
    public final File storageDir;

    public PendingOperationStore(Context context) {
        // Records for non-media paths are stored here under the key itself.
        prefs = context.getApplicationContext().getSharedPreferences("nihaoya.social.pending", Context.MODE_PRIVATE);
        api = SocialClient.getInstance(context);
        // Records for media paths go to a no-backup directory, with one file per key.
        storageDir = new File(context.getApplicationContext().getNoBackupFilesDir(), "media-operations");
    }

    /**
     * Asks the server about the stored operation for key. With no record the callback gets an
     * empty JSONObject as success; with a record it sends GET operations/<operation_id>, and
     * OperationResultCallback receives the reply together with the lock token and the record.
     */
    public final void execute(String key, SocialReplyCallback executeCallback) {
        // A null or empty key is rejected as a 401 IDENTITY_CHANGED failure before any lock is
        // taken.
        if (key == null || key.isEmpty()) {
            executeCallback.onResult(null, new SocialApi.Failure(401, "IDENTITY_CHANGED",
                    "登录状态已变化，请重新打开页面", null, false));
            return;
        }

        // A fresh UUID marks this caller's hold on the key, so only this call can release it
        // later.
        String lockToken = UUID.randomUUID().toString();
        if (inFlight.putIfAbsent(key, lockToken) != null) {
            lockToken = null;
        }

        // Another call already holds this key, so it answers with WRITE_IN_PROGRESS without
        // touching storage.
        if (lockToken == null) {
            executeCallback.onResult(null, new SocialApi.Failure(0, "WRITE_IN_PROGRESS",
                    "上次操作仍在处理中，请稍后确认结果", null, true));
            return;
        }

        try {
            JSONObject record = loadPending(key);
            if (record == null) {
                // With nothing pending, the lock is released before the callback runs, so a
                // follow-up call on the same key is not refused.
                releaseLock(key, lockToken);
                executeCallback.onResult(new JSONObject(), null);
                return;
            }
            // Validation runs again here and supplies the operation_id used in the status path.
            String operationId = validateRequest(record);
            api.sendRequest("GET", "operations/".concat(operationId), null, null, key,
                    new OperationResultCallback(this, key, lockToken, record, executeCallback, operationId));
        } catch (Exception e) {
            // Any read, parse or validation error releases the lock and is reported as a
            // LOCAL_STORAGE failure.
            releaseLock(key, lockToken);
            executeCallback.onResult(null, localStorageFailure());
        }
    }

    /**
     * Sends method, path and fields for key after first saving them as a record. If a record is
     * already stored, only an identical method, path and canonical fields may go ahead, and the
     * stored body is sent again with its original operation_id. Any other request gets 409
     * PENDING_OPERATION until the stored record is cleared.
     */
    public final void enqueue(String key, String method, String path, JSONObject fields, SocialReplyCallback executeCallback) {
        if (key == null || key.isEmpty()) {
            executeCallback.onResult(null, new SocialApi.Failure(401, "IDENTITY_CHANGED",
                    "登录状态已变化，请重新打开页面", null, false));
            return;
        }

        String lockToken = UUID.randomUUID().toString();
        if (inFlight.putIfAbsent(key, lockToken) != null) {
            lockToken = null;
        }
        if (lockToken == null) {
            executeCallback.onResult(null, new SocialApi.Failure(0, "WRITE_IN_PROGRESS",
                    "上次操作仍在处理中，请稍后确认结果", null, true));
            return;
        }

        try {
            JSONObject record = loadPending(key);
            if (record != null) {
                // Fields are compared in canonical form, so key order does not matter:
                // {"b":1,"a":2} matches a stored {"a":2,"b":1}.
                if (!method.equals(record.getString("method")) ||
                    !path.equals(record.getString("path")) ||
                    !canonicalJson(fields).equals(record.getString("fields"))) {
                    releaseLock(key, lockToken);
                    executeCallback.onResult(null, new SocialApi.Failure(409, "PENDING_OPERATION",
                            "上次操作尚未确认，请返回通讯录恢复操作，再提交新的修改", null, false));
                    return;
                }
            } else {
                // The body is a copy of fields plus operation_id. For media paths an operation_id
                // already in fields is kept; otherwise a new random id is used.
                JSONObject body = new JSONObject(fields.toString());
                body.put("operation_id", path.startsWith("me/media/") ?
                        fields.optString("operation_id", SocialClient.randomId()) : SocialClient.randomId());
                // Fields are stored as a canonical string, which validateRequest later parses
                // again and compares against body.
                record = new JSONObject().put("method", method).put("path", path)
                        .put("fields", canonicalJson(fields)).put("body", body);
                // The hash covers method, path, fields and body, and it is checked on every later
                // load.
                record.put("request_hash", computeRequestHash(record));
                // The record is saved before sending, so it already exists by the time the request
                // goes out.
                savePending(key, record);
            }
            // It sends what the record holds rather than the arguments, so a resend reuses the
            // stored body; PendingSendCallback gets the record and the lock token.
            api.sendRequest(record.optString("method"), record.optString("path"), null,
                    record.optJSONObject("body"), key,
                    new PendingSendCallback(this, key, record, lockToken, executeCallback));
        } catch (Exception e) {
            releaseLock(key, lockToken);
            executeCallback.onResult(null, localStorageFailure());
        }
    }

    /**
     * Returns the body's operation_id when the record is well formed; each failed check calls
     * Failures.fail with the same message.
     */
    public static String validateRequest(JSONObject request) throws NoSuchAlgorithmException, JSONException {
        String method = request.getString("method");
        String path = request.getString("path");
        // Only these four write methods pass, so a GET record or an empty path is refused.
        if (!(method.equals("POST") || method.equals("PUT") ||
                method.equals("PATCH") || method.equals("DELETE")) ||
                path.isEmpty()) {
            Failures.fail("操作记录无效");
            return null;
        }
        String operationId = request.getJSONObject("body").getString("operation_id");
        // operation_id must be 8 to 80 characters made of letters, digits, underscore or hyphen; a
        // 7-character id fails.
        if (!operationId.matches("[A-Za-z0-9_-]{8,80}")) {
            Failures.fail("操作记录无效");
            return null;
        }
        // Rebuilding the body from fields plus operation_id must give the stored body exactly, so
        // the body cannot carry extra or changed values.
        JSONObject expectedBody = new JSONObject(request.getString("fields"));
        expectedBody.put("operation_id", operationId);
        if (!canonicalJson(expectedBody).equals(canonicalJson(request.getJSONObject("body")))) {
            Failures.fail("操作记录无效");
            return null;
        }
        // Records without request_hash skip this check; when the hash is present it must equal a
        // freshly computed hash of the record.
        if (request.has("request_hash") && !computeRequestHash(request).equals(request.getString("request_hash"))) {
            Failures.fail("操作记录无效");
            return null;
        }
        return operationId;
    }

    /**
     * Gives the same string for objects that differ only in key order, and every equality check in
     * this class depends on that.
     */
    public static String canonicalJson(JSONObject request) throws JSONException {
        return sortKeys(request).toString();
    }

    /**
     * Copies JSON recursively. Objects are rebuilt with their keys inserted in ascending String
     * order, array elements keep their order but are processed the same way, and other values pass
     * through unchanged. For example, {"b":[{"d":1,"c":2}],"a":0} becomes
     * {"a":0,"b":[{"c":2,"d":1}]}.
     */
    public static Object sortKeys(Object request) throws JSONException {
        if (request instanceof JSONObject) {
            JSONObject requestObject = (JSONObject) request;
            JSONObject jsonObject = new JSONObject();
            TreeSet<String> keyList = new TreeSet<>();
            requestObject.keys().forEachRemaining(new CollectionAdder(keyList, 1));
            for (String key : keyList) {
                jsonObject.put(key, sortKeys(requestObject.get(key)));
            }
            return jsonObject;
        } else if (request instanceof JSONArray) {
            JSONArray requestArray = (JSONArray) request;
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < requestArray.length(); i++) {
                jsonArray.put(sortKeys(requestArray.get(i)));
            }
            return jsonArray;
        }
        return request;
    }

    /**
     * Only method, path, fields and body are hashed, so a stored request_hash never feeds into its
     * own digest.
     */
    public static String computeRequestHash(JSONObject request) throws NoSuchAlgorithmException, JSONException {
        JSONObject requestObj = new JSONObject().put("method", request.getString("method"))
                .put("path", request.getString("path"))
                .put("fields", request.getString("fields"))
                .put("body", request.getJSONObject("body"));
        byte[] bytes = MessageDigest.getInstance("SHA-256")
                .digest(canonicalJson(requestObj).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte value : bytes) {
            // value & 255 turns a signed byte into 0..255, so byte -1 prints as ff; the 32 digest
            // bytes give a 64-character lowercase hex string.
            hex.append(String.format(Locale.ROOT, "%02x", value & 255));
        }
        return hex.toString();
    }

    /**
     * Returns the stored record for key, or null when there is none or a size or consistency check
     * fails. If both a file copy and a preference copy exist they must match canonically, and the
     * record found is then passed to validateRequest.
     */
    public final JSONObject loadPending(String key)
            throws IOException, NoSuchAlgorithmException, JSONException {
        JSONObject jsonObject = null;
        String json;
        if (hasFile(key)) {
            AtomicFile localFile = fileFor(key);
            // The size is checked before reading, so a base file over 6,000,000 bytes is never
            // loaded.
            if (localFile.getBaseFile().length() > 6_000_000L) {
                ErrorReporter.storageFailure();
                return null;
            }
            byte[] fileBytes = localFile.readFully();
            // readFully can take its content from the .bak file, so the limit is checked again on
            // the bytes actually read.
            if (fileBytes.length > 6_000_000) {
                ErrorReporter.storageFailure();
                return null;
            }
            jsonObject = new JSONObject(new String(fileBytes, StandardCharsets.UTF_8));
        }

        if (prefs.contains(key)) {
            // The limit is measured in UTF-8 bytes, not characters, the same way savePending
            // measures it.
            json = prefs.getString(key, "");
            if (json == null || json.getBytes(StandardCharsets.UTF_8).length > 6_000_000) {
                ErrorReporter.storageFailure();
                return null;
            }

            JSONObject jsonObj = new JSONObject(json);
            // If both copies exist but differ, storage is inconsistent, so the failure is reported
            // and null returned instead of choosing one copy.
            if (jsonObject != null && !canonicalJson(jsonObject).equals(canonicalJson(jsonObj))) {
                ErrorReporter.storageFailure();
                return null;
            }
            // The preference copy is used only when there is no file copy.
            if (jsonObject == null) {
                jsonObject = jsonObj;
            }
        }

        if (jsonObject != null) {
            validateRequest(jsonObject);
        }
        return jsonObject;
    }

    /**
     * Writes request for key only after it validates and does not conflict with an existing
     * record. An identical record is written again; a different one is reported and left as it
     * was.
     */
    public final void savePending(String key, JSONObject request)
            throws IOException, NoSuchAlgorithmException, JSONException {
        validateRequest(request);
        JSONObject stored = loadPending(key);
        if (stored != null && !canonicalJson(stored).equals(canonicalJson(request))) {
            ErrorReporter.storageFailure();
            return;
        }
        // The same 6,000,000-byte bound that loadPending applies is used here, on the same
        // toString bytes, so anything saved can be read back.
        byte[] requestBytes = request.toString().getBytes(StandardCharsets.UTF_8);
        if (requestBytes.length > 6_000_000) {
            ErrorReporter.storageFailure();
            return;
        }

        if (request.getString("path").startsWith("me/media/")) {
            // The directory is created on first use; if that fails the failure is reported and
            // nothing is written.
            if (!storageDir.isDirectory() && !storageDir.mkdirs()) {
                ErrorReporter.storageFailure();
                return;
            }
            AtomicFile atomicFile = fileFor(key);
            FileOutputStream outputStream = null;
            try {
                // finishWrite commits the new bytes; on any exception failWrite discards the
                // partial write.
                outputStream = atomicFile.startWrite();
                outputStream.write(requestBytes);
                atomicFile.finishWrite(outputStream);
            } catch (Exception e) {
                if (outputStream != null) {
                    atomicFile.failWrite(outputStream);
                }
                // The exception is rethrown, so the caller's catch releases the lock and reports
                // LOCAL_STORAGE.
                throw e;
            }
        } else if (!prefs.edit().putString(key, request.toString()).commit()) {
            // commit() writes synchronously and returns false on failure, which is reported here.
            ErrorReporter.storageFailure();
        }
    }

    /**
     * Clears the stored record and returns true when it equals request; it also returns true when
     * nothing is stored. A different stored record is kept and gives false, and so does a file
     * that survives deletion or a failed preferences commit.
     */
    public final boolean matchesPending(String key, JSONObject request)
            throws IOException, NoSuchAlgorithmException, JSONException {
        JSONObject pendingObj = loadPending(key);
        if (pendingObj != null) {
            if (!canonicalJson(pendingObj).equals(canonicalJson(request))) {
                return false;
            }
            // Both the file and the preference entry are removed, since the record may be in
            // either store.
            fileFor(key).delete();
            if (hasFile(key) || !prefs.edit().remove(key).commit()) {
                ErrorReporter.storageFailure();
                return false;
            }
        }
        return true;
    }

    /**
     * True if either store holds anything for key; unlike loadPending it does no size or validity
     * check.
     */
    public final boolean hasPending(String key) {
        return hasFile(key) || prefs.contains(key);
    }

    public final boolean hasFile(String key) {
        File baseFile = fileFor(key).getBaseFile();
        // A leftover .bak file next to the base file also counts as a stored record.
        return baseFile.exists() || new File(baseFile + ".bak").exists();
    }

    /**
     * The file is named after the SHA-256 hex of key, so any key maps to a fixed 64-character name
     * plus .json and the key's own text never appears in the path.
     */
    public final AtomicFile fileFor(String key) {
        try {
            byte[] bytes = MessageDigest.getInstance("SHA-256")
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte value : bytes) {
                hex.append(String.format(Locale.ROOT, "%02x", value & 255));
            }
            return new AtomicFile(new File(storageDir, hex + ".json"));
        } catch (Exception e) {
            Failures.fail("无法读取操作记录");
            return null;
        }
    }

    /**
     * The two-argument remove drops the entry only if it still maps to token, so a stale release
     * cannot free a lock that another call now holds.
     */
    public static void releaseLock(String key, String token) {
        inFlight.remove(key, token);
    }

    /**
     * Shared answer for any local read, parse or write error, built fresh on each call.
     */
    public static SocialApi.Failure localStorageFailure() {
        return new SocialApi.Failure(0, "LOCAL_STORAGE",
                "操作记录暂时无法读取或保存，请稍后重试", null, false);
    }
}
