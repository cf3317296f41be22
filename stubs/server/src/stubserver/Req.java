// Stand-in API server: one request as the handlers read it (query, form or JSON body, headers, the signed-in user).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Req {
    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> form;
    /** The body when it is a JSON object (Retrofit @Body beans), else null. */
    public final JsonObject json;
    public final byte[] body;
    private final HttpExchange exchange;
    private final State state;

    Req(HttpExchange exchange, State state) throws IOException {
        this.exchange = exchange;
        this.state = state;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
        this.query = parse(exchange.getRequestURI().getRawQuery());
        this.body = exchange.getRequestBody().readAllBytes();
        String type = header("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        this.form = type.startsWith("application/x-www-form-urlencoded")
                ? parse(new String(body, StandardCharsets.UTF_8)) : new LinkedHashMap<>();
        JsonObject parsed = null;
        if (type.contains("json") && body.length > 0) {
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (element.isJsonObject()) {
                parsed = element.getAsJsonObject();
            }
        }
        this.json = parsed;
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A parameter from the query, else the form body, else the JSON body; null when absent. */
    public String param(String name) {
        String value = query.get(name);
        if (value == null) {
            value = form.get(name);
        }
        if (value == null && json != null && json.has(name) && !json.get(name).isJsonNull()) {
            JsonElement element = json.get(name);
            value = element.isJsonPrimitive() ? element.getAsString() : element.toString();
        }
        return value;
    }

    /** The parameter, or "" when absent. */
    public String str(String name) {
        String value = param(name);
        return value == null ? "" : value.trim();
    }

    public int num(String name, int fallback) {
        try {
            return Integer.parseInt(str(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The access token the app sends: header AccessToken ("<token_type> <access_token>"), Authorization or token. */
    public String token() {
        for (String name : new String[]{"AccessToken", "Authorization", "token"}) {
            String value = header(name);
            if (value != null && !value.trim().isEmpty()) {
                value = value.trim();
                return value.substring(value.lastIndexOf(' ') + 1);
            }
        }
        return null;
    }

    /** A path of this server ("/media/...") as an absolute URL the app can load; other values as they are. */
    public String url(String value) {
        if (value == null || !value.startsWith("/")) {
            return value == null ? "" : value;
        }
        String host = header("Host");
        return "http://" + (host == null ? "127.0.0.1" : host) + value;
    }

    /** The signed-in user of this request, or null. */
    public JsonObject user() {
        return state.userOfToken(token());
    }
}
