/*
 * Client for a social HTTPS API. A process-wide singleton holds the base URL, a persisted
 * installation id, a cached access token and a single-thread executor. ensureToken exchanges the
 * value B from the app config for a token and caches it per account. request makes one blocking
 * JSON call and either unwraps the response's data object or throws SocialApi.Failure. sendRequest
 * and runInBackground hand work to the executor and fall back to a main-thread callback when its
 * queue is full, while enqueueTask posts to the main looper.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import co.torvivia.tindroid.social.SocialApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocialClient {
    public static volatile SocialClient instance;

    public final URL baseUrl;
    public final String installationId;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One worker runs tasks in submission order and up to 64 more wait. AbortPolicy rejects
     * anything beyond that, such as a 66th pending task, and callers turn the rejection into a
     * callback posted on the main thread.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            1,
            1,
            0,
            TimeUnit.MILLISECONDS,
            new ArrayBlockingQueue<>(64),
            new ThreadPoolExecutor.AbortPolicy()
    );

    /**
     * These four fields are valid only together: the token belongs to tokenAccount and to the hash
     * keyHash, and lasts until tokenExpiresAt in epoch seconds.
     */
    public String accessToken;
    public String tokenAccount;
    public String keyHash;
    public long tokenExpiresAt;

    public SocialClient(Context context, URL baseUrl) {
        // Only an HTTPS URL with no user info, query or fragment whose path ends in /social/v1/
        // passes, since endpoints are resolved relative to it.
        if (!"https".equals(baseUrl.getProtocol()) ||
                baseUrl.getUserInfo() != null ||
                baseUrl.getQuery() != null ||
                baseUrl.getRef() != null ||
                !baseUrl.getPath().endsWith("/social/v1/")) {
            Checks.fail("社交服务地址必须使用HTTPS");
            throw null;
        }
        this.baseUrl = baseUrl;
        // The installation id is created once and kept in private preferences, so it survives
        // restarts; apply() writes it asynchronously.
        SharedPreferences preferences = context.getSharedPreferences("nihaoya_social_installation", Context.MODE_PRIVATE);
        String current = preferences.getString("installation_id", null);
        if (current == null) {
            current = randomId();
            preferences.edit().putString("installation_id", current).apply();
        }
        installationId = current;
    }

    /**
     * Double-checked locking on the volatile field builds the client at most once, and the
     * application context keeps it from holding an activity. A bad URL is rethrown as
     * IllegalStateException.
     */
    public static SocialClient getInstance(Context context) {
        if (instance == null) {
            synchronized (SocialClient.class) {
                if (instance == null) {
                    try {
                        instance = new SocialClient(context.getApplicationContext(), new URL("https://social.example/social/v1/"));
                    } catch (Exception e) {
                        throw new IllegalStateException("社交服务地址配置错误");
                    }
                }
            }
        }
        return instance;
    }

    public static String toHex(byte[] value) {
        StringBuilder out = new StringBuilder();
        // Masking gives 0..255, so byte -1 prints as ff and every byte yields two lowercase
        // digits; a SHA-256 digest becomes 64 characters.
        for (byte b : value) out.append(String.format(Locale.ROOT, "%02x", b & 0xff));
        return out.toString();
    }

    /**
     * Makes sure a token exists for account tid, blocking on network I/O when one is needed. It
     * fails with sessionChanged if B is null or A differs from tid. It reuses the cache when the
     * account and the hash of B match; otherwise it posts B for a new token.
     */
    public final void ensureToken(String tid) throws SocialApi.Failure, IOException, NoSuchAlgorithmException, JSONException {
        co.torvivia.tinodesdk.h torvivia = AppConfig.getTorvivia();
        String key = torvivia.B;
        if (key == null || !tid.equals(torvivia.A)) throw sessionChanged();
        // Comparing hashes detects that B changed for the same account.
        String hash = toHex(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)));
        // This is in seconds, like expires_at; at now 1000, a token expiring at 1031 is reused but
        // one expiring at 1030 is refreshed.
        long now = System.currentTimeMillis() / 1000;
        // Reuse the cached token while it stays valid for more than 30 seconds.
        if (accessToken != null && tid.equals(tokenAccount) && hash.equals(keyHash) && tokenExpiresAt > now + 30) return;
        // Cleared first so that a failed exchange leaves no stale token cached.
        accessToken = null; tokenAccount = null; keyHash = null; tokenExpiresAt = 0;
        JSONObject body = new JSONObject()
                .put("torvivia_token", key).put("installation_id", installationId)
                .put("platform", "android").put("device_name", Build.MANUFACTURER + " " + Build.MODEL)
                .put("client_version", "1.2.1");
        JSONObject response = request("POST", body.toString(), null, new URL(baseUrl, "sessions/exchange"));
        // The token is accepted only if the returned profile is tid and the session still belongs
        // to tid after the call, which catches an account switch made during the request.
        if (!tid.equals(response.getJSONObject("profile").getString("uid")) ||
                !tid.equals(AppConfig.getTorvivia().A)) throw sessionChanged();
        accessToken = response.getString("token");
        tokenExpiresAt = response.getLong("expires_at");
        tokenAccount = tid;
        keyHash = hash;
    }

    public static String randomId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Shared failure for an account switch: status 401, not retryable.
     */
    public static SocialApi.Failure sessionChanged() {
        return new SocialApi.Failure(401, "ACCOUNT_CHANGED", "登录状态已变化，请重新打开页面", null, false);
    }

    /**
     * Queues an action task for tid; if the executor rejects it, the callback is posted on the
     * main thread with the value 14.
     */
    public final void runInBackground(String tid, String action, MediaCallback callback) {
        try {
            executor.execute(new TaskRunnable(this, action, tid, callback, 9));
        } catch (RejectedExecutionException e) {
            handler.post(new DispatchRunnable(callback, 14));
        }
    }

    /**
     * Posts the new pending request to the main looper and returns it at once, before the posted
     * runnable runs.
     */
    public final PendingRequest enqueueTask(String tid, RequestHandler task) {
        PendingRequest step = new PendingRequest(this, tid, task);
        PendingRequestRunnable queue = new PendingRequestRunnable(step, 0);
        handler.post(queue);
        return step;
    }

    public final void sendRequest(String method, String urlPath, Map query, JSONObject body, String tid, SocialReplyCallback callback) {
        // The body is serialized on the caller's thread, before the task is queued.
        String jsonBody = body == null ? null : body.toString();
        try {
            executor.execute(new RequestTask(this, tid, urlPath, method, jsonBody, query, callback));
        } catch (RejectedExecutionException e) {
            handler.post(new DispatchRunnable(callback, 13));
        }
    }

    /**
     * Makes one blocking JSON call and returns the envelope's data object. A non-2xx status fails
     * with the envelope's code, message, request_id and retryable flag. Without a JSON body it
     * gives a generic failure, retryable only for status 500 and above. A 2xx without a data
     * object fails with status 0 and is retryable.
     */
    public static JSONObject request(String method, String body, String bearer, URL endpoint) throws SocialApi.Failure, IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) endpoint.openConnection();
        // Redirects are not followed, so a 3xx ends as a failure carrying that status.
        connection.setInstanceFollowRedirects(false);
        connection.setConnectTimeout(8000);
        connection.setReadTimeout(15000);
        connection.setRequestMethod(method);
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty("User-Agent", "SampleChatAndroid/1.2.1");
        if (bearer != null) connection.setRequestProperty("Authorization", "Bearer " + bearer);
        try {
            if (body != null) {
                byte[] encoded = body.getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // Declaring the exact UTF-8 byte count, not the char count, lets the body stream
                // without buffering.
                connection.setFixedLengthStreamingMode(encoded.length);
                try (OutputStream out = connection.getOutputStream()) { out.write(encoded); }
            }
            int status = connection.getResponseCode();
            // The error stream can be null, and then the envelope stays null.
            InputStream stream = status >= 200 && status < 300 ? connection.getInputStream() : connection.getErrorStream();
            JSONObject envelope = null;
            if (stream != null) {
                try (InputStream input = stream; ByteArrayOutputStream output = new ByteArrayOutputStream()) {
                    byte[] chunk = new byte[4096]; int count;
                    // The cap is checked before each write: with 1,046,528 bytes held, another
                    // 4096 gives 1,050,624 > 1,048,576 and fails without retry.
                    while ((count = input.read(chunk)) != -1) {
                        // Responses are capped at 1 MiB.
                        if (output.size() + count > 1024 * 1024) throw new SocialApi.Failure(0, "INVALID_RESPONSE", "服务响应异常", null, false);
                        output.write(chunk, 0, count);
                    }
                    // A body that is not a JSON object leaves envelope null rather than failing
                    // here.
                    try { envelope = new JSONObject(new String(output.toByteArray(), StandardCharsets.UTF_8)); }
                    catch (Exception ignored) { }
                }
            }
            if (status < 200 || status >= 300) {
                throw new SocialApi.Failure(status,
                        envelope == null ? "SERVICE_UNAVAILABLE" : envelope.optString("code"),
                        envelope == null ? "服务暂时不可用，请稍后重试" : envelope.optString("message", "请求未完成"),
                        envelope == null ? null : envelope.optString("request_id", null),
                        envelope == null ? status >= 500 : envelope.optBoolean("retryable"));
            }
            if (envelope == null || !(envelope.opt("data") instanceof JSONObject))
                throw new SocialApi.Failure(0, "INVALID_RESPONSE", "服务响应异常，请稍后重试", null, true);
            return envelope.getJSONObject("data");
        } finally {
            // Runs on every path, including thrown failures.
            connection.disconnect();
        }
    }
}
