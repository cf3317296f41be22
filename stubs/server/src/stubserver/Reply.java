// Stand-in API server: a reply, either the app's envelope {"code","msg","data"} (read by ApiResponse; 10000 = success)
// or plain bytes (COS objects, streams).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    public static final int OK = 10000;
    /** JFApplication.handleCode: 10036 auth failed, 10037 blacklisted, 10038 invalid request, 10039 user gone. */
    public static final int AUTH_FAILED = 10036;
    public static final int USER_GONE = 10039;
    /** A request the server turns down (bad input, wrong code or password ...); the app shows msg. */
    public static final int REFUSED = 10001;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    final byte[] bytes;
    final Map<String, String> headers = new LinkedHashMap<>();
    private final String summary;

    private Reply(int status, String contentType, byte[] bytes, String summary) {
        this.status = status;
        this.contentType = contentType;
        this.bytes = bytes;
        this.summary = summary;
    }

    public static Reply envelope(int code, String msg, Object data) {
        JsonObject root = new JsonObject();
        root.addProperty("code", code);
        root.addProperty("msg", msg);
        root.add("data", GSON.toJsonTree(data));
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(root).getBytes(StandardCharsets.UTF_8),
                code + " " + msg);
    }

    public static Reply ok(Object data) {
        return envelope(OK, "success", data);
    }

    public static Reply ok(Object data, String msg) {
        return envelope(OK, msg, data);
    }

    public static Reply fail(int code, String msg) {
        return envelope(code, msg, null);
    }

    public static Reply refused(String msg) {
        return fail(REFUSED, msg);
    }

    /** The reply to a call that needs a signed-in user and has none. */
    public static Reply needLogin() {
        return fail(AUTH_FAILED, "登录已失效，请重新登录");
    }

    public static Reply bytes(int status, String contentType, byte[] bytes) {
        return new Reply(status, contentType, bytes, status + " " + bytes.length + " bytes");
    }

    public static Reply status(int status, String text) {
        return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8), status + " " + text);
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    String summary() {
        return summary;
    }

    void write(HttpExchange exchange, OutputStream out) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) {
            out.write(bytes);
        }
    }
}
