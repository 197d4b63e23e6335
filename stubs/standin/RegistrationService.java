/*
 * Serves JSON over HTTP under /registration/. A GET to config returns fixed password limits. A
 * POST to check says whether an invite code is known and still unused. A POST to registration
 * needs a 32-hex operation_id and a 43-character X-Registration-Key before register runs. All
 * handling runs under the service's lock, and unreadable JSON gives 400. register stores each
 * result with its key and invite code under the operation_id, so a repeat with the same key gets
 * the stored result. A failure marked correction_allowed is tried again with the stored code.
 * attempt marks a code as used only after accounts returns an account.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the invite registration service (the real one can't be had here): plain HTTP on
 * loopback under {@code /registration/}, answering {@code config}, {@code check} and
 * {@code registration}. It holds the invite codes (seeded, each usable once) and creates the chat
 * account through {@code accounts}, which takes {login, name, password} and gives {uid, token},
 * or null when the login is taken. A registration is kept under its operation_id and
 * X-Registration-Key, so a repeat of it, which is how the app queries a result, answers the same;
 * it keeps the operation's invite code too, for a correction sent after a restart.
 */
public final class RegistrationService {
    public static final String PREFIX = "/registration/";

    public final HttpServer server;
    final Function<String[], String[]> accounts;
    /** Invite code to the operation_id that used it, or "" while unused. */
    final Map<String, String> codes = new LinkedHashMap<>();
    final Map<String, JSONObject> operations = new HashMap<>();

    RegistrationService(HttpServer server, Function<String[], String[]> accounts) {
        this.server = server;
        this.accounts = accounts;
    }

    public static RegistrationService start(InetSocketAddress address, Function<String[], String[]> accounts,
            Iterable<String> inviteCodes) throws IOException {
        HttpServer server = HttpServer.create(address, 16);
        RegistrationService service = new RegistrationService(server, accounts);
        for (String code : inviteCodes) service.codes.put(code, "");
        server.createContext(PREFIX, service::handle);
        server.start();
        return service;
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject reply;
        try {
            String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
            String method = exchange.getRequestMethod();
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            synchronized (this) {
                if (path.equals("config") && method.equals("GET")) {
                    reply = new JSONObject().put("protocol_version", 1).put("enabled", true)
                            .put("password_min_length", 10).put("password_max_length", 128);
                } else if (path.equals("check") && method.equals("POST")) {
                    String code = body.optString("code");
                    if (!"".equals(codes.get(code))) {
                        status = 403;
                        reply = refusal(codes.containsKey(code) ? "这个邀请码已经使用过了。" : "邀请码无效，请核对后重试。");
                    } else {
                        reply = new JSONObject().put("accepted", true);
                    }
                } else if (path.equals("registration") && method.equals("POST")) {
                    String key = exchange.getRequestHeaders().getFirst("X-Registration-Key");
                    reply = register(key == null ? "" : key, body);
                    if (reply.has("error")) status = 409;
                } else {
                    status = 404;
                    reply = refusal("请求的地址不存在。");
                }
            }
        } catch (JSONException e) {
            status = 400;
            reply = error("请求格式不正确。");
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
    }

    static JSONObject error(String message) {
        try {
            return new JSONObject().put("error", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject refusal(String message) throws JSONException {
        return error(message).put("accepted", false);
    }

    /** A registration; the result is kept under its operation_id so that a repeat gets it again. */
    JSONObject register(String key, JSONObject body) throws JSONException {
        String operation = body.optString("operation_id");
        if (!operation.matches("[0-9a-f]{32}") || !key.matches("[A-Za-z0-9_-]{43}")) return refusal("注册请求不完整。");
        JSONObject stored = operations.get(operation);
        if (stored != null) {
            // Only the device that made the request, holding its key, may read or repeat it.
            if (!stored.getString("key").equals(key)) return error("注册记录不属于这台设备。");
            JSONObject result = stored.getJSONObject("result");
            // A failure that allows a correction is tried again with the corrected details.
            if (!"failed".equals(result.getString("status")) || !result.optBoolean("correction_allowed")) return result;
            // It is checked against the operation's own invite code, which a restarted device no longer holds.
            body.put("code", stored.getString("code"));
        }
        JSONObject result = attempt(operation, body);
        operations.put(operation, new JSONObject().put("key", key).put("code", body.optString("code")).put("result", result));
        return result;
    }

    JSONObject attempt(String operation, JSONObject body) throws JSONException {
        String code = body.optString("code");
        String used = codes.get(code);
        if (used == null || !(used.isEmpty() || used.equals(operation))) {
            return failed(used == null ? "邀请码无效。" : "这个邀请码已经使用过了。", false);
        }
        String login = body.optString("login"), name = body.optString("name"), password = body.optString("password");
        int nameLength = name.codePointCount(0, name.length()), passwordLength = password.codePointCount(0, password.length());
        if (!login.matches("[a-z][a-z0-9_]{3,23}") || nameLength < 1 || nameLength > 40 || passwordLength < 10 || passwordLength > 128) {
            return failed("注册资料不符合要求，请修改后重试。", true);
        }
        String[] account = accounts.apply(new String[] {login, name, password});
        if (account == null) return failed("这个用户名已被使用，请换一个。", true);
        codes.put(code, operation);
        return new JSONObject().put("status", "completed").put("message", "")
                .put("token", account[1]).put("payload", new JSONObject().put("uid", account[0]).put("login", login));
    }

    static JSONObject failed(String message, boolean correctionAllowed) throws JSONException {
        return new JSONObject().put("status", "failed").put("message", message).put("correction_allowed", correctionAllowed);
    }
}
