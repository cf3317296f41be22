// Stand-in API server: the in-memory state, seeded from the data file (data.json: users, config, version, tags,
// countries, categories, stores, goods ...) and changed by the calls that change things. Sessions, sent codes,
// stored COS objects and sent-in media live here too.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class State {
    /** How long a sent SMS or e-mail code holds. */
    static final long CODE_MILLIS = 10 * 60 * 1000L;
    /** How long an access token holds (expire_in, seconds). */
    static final long TOKEN_SECONDS = 7 * 24 * 3600L;

    /** The data: the data file's object, changed in place. */
    public final JsonObject data;
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, Long> sessionEnds = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    /** WeChat unionids and Douyin open ids ("unionid:<id>", "tiktok_openid:<id>") refused as not bound, until bound. */
    final java.util.Set<String> unbound = new java.util.HashSet<>();
    /** COS: session tokens handed out by /cos/auth (token -> end, ms) and the stored objects by "bucket/key". */
    final Map<String, Long> cosTokens = new HashMap<>();
    final Map<String, byte[]> cosObjects = new HashMap<>();
    final Map<String, String> cosTypes = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    boolean log;

    private final Path file;

    private State(Path file) throws IOException {
        this.file = file;
        this.data = new JsonObject();
        reset();
    }

    static State load(Path file) throws IOException {
        return new State(file);
    }

    /** Reads the data file afresh and forgets sessions, sent codes and stored objects. */
    public void reset() throws IOException {
        JsonObject fresh = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String key : new java.util.ArrayList<>(data.keySet())) {
            data.remove(key);
        }
        fresh.entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
        sessions.clear();
        sessionEnds.clear();
        codes.clear();
        unbound.clear();
        // issued COS credentials stay valid until they end, as the real ones do (the app keeps them cached)
        cosObjects.clear();
        cosTypes.clear();
    }

    /** The array under key, created empty when the data has none. */
    public JsonArray list(String key) {
        if (!data.has(key) || !data.get(key).isJsonArray()) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    /** The object under key, created empty when the data has none. */
    public JsonObject object(String key) {
        if (!data.has(key) || !data.get(key).isJsonObject()) {
            data.add(key, new JsonObject());
        }
        return data.getAsJsonObject(key);
    }

    static String str(JsonObject object, String key) {
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) {
            return "";
        }
        JsonElement element = object.get(key);
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---- users

    public JsonObject user(String appid) {
        return find("users", "appid", appid);
    }

    /** The first object of array key whose field equals value (a non-empty value), or null. */
    public JsonObject find(String key, String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonElement element : list(key)) {
            if (element.isJsonObject() && value.equals(str(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new id for array key: one more than the largest numeric value of field. */
    public String nextId(String key, String field, long first) {
        long max = first - 1;
        for (JsonElement element : list(key)) {
            try {
                max = Math.max(max, Long.parseLong(str(element.getAsJsonObject(), field)));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers take no part
            }
        }
        return String.valueOf(max + 1);
    }

    /** Registers a new user (not verified, no membership) and returns it. */
    JsonObject newUser() {
        JsonObject user = new JsonObject();
        user.addProperty("appid", nextId("users", "appid", 100001));
        user.addProperty("nickname", "用户" + user.get("appid").getAsString());
        user.addProperty("check_status", "0");
        user.addProperty("is_newcomer", "1");
        user.addProperty("reg_time", now());
        list("users").add(user);
        return user;
    }

    // ---- sessions

    /** Signs user in: a new access token. */
    String issueToken(JsonObject user) {
        String token = hex(20);
        sessions.put(token, str(user, "appid"));
        sessionEnds.put(token, System.currentTimeMillis() + TOKEN_SECONDS * 1000);
        user.addProperty("app_logintime", now());
        return token;
    }

    void dropToken(String token) {
        if (token != null) {
            sessions.remove(token);
            sessionEnds.remove(token);
        }
    }

    /** The appid a live token was issued to (the user may be gone since), or null. */
    String appidOfToken(String token) {
        if (token == null || !sessions.containsKey(token)) {
            return null;
        }
        if (sessionEnds.get(token) < System.currentTimeMillis()) {
            dropToken(token);
            return null;
        }
        return sessions.get(token);
    }

    JsonObject userOfToken(String token) {
        return user(appidOfToken(token));
    }

    /** The login reply (NewLoginSuccessBean) for user with a fresh token. */
    JsonObject loginReply(JsonObject user, boolean isNew) {
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", issueToken(user));
        reply.addProperty("expire_in", String.valueOf(TOKEN_SECONDS));
        reply.addProperty("token_type", "Bearer");
        reply.addProperty("appid", str(user, "appid"));
        reply.addProperty("is_new", isNew ? "1" : "0");
        return reply;
    }

    // ---- SMS and e-mail codes (this server is the SMS gateway and the mail server: the code is printed)

    /** Sends a new 6-digit code to key (a mobile number or an e-mail address) and returns it. */
    String sendCode(String key) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(key, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_MILLIS)});
        if (log) {
            System.out.println("code for " + key + ": " + code);
        }
        return code;
    }

    /** The last code sent to key that still holds, or null: what the phone or mailbox shows. */
    public String lastCode(String key) {
        String[] sent = codes.get(key);
        return sent == null || Long.parseLong(sent[1]) < System.currentTimeMillis() ? null : sent[0];
    }

    /** True when code is the one sent to key; a matched code is used up. */
    boolean useCode(String key, String code) {
        String sent = lastCode(key);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    // ---- membership: no user in the data has one; only a test's own call here gives one

    /** Makes appid a paid PLUS member for days. */
    public void grantPlus(String appid, int days) {
        JsonObject plus = new JsonObject();
        plus.addProperty("is_plus", "1");
        plus.addProperty("expire_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() + days * 86400000L)));
        user(appid).add("plus_back", plus);
    }

    /** Makes appid a sketch ("选好了") VIP for days. */
    public void grantSketchVip(String appid, int days) {
        JsonObject vip = new JsonObject();
        vip.addProperty("state", "1");
        vip.addProperty("vip_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() + days * 86400000L)));
        user(appid).add("draftModel", vip);
    }
}
