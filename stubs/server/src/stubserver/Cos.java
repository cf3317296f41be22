// Stand-in API server: Tencent COS as the app uses it. /cos/auth (main API, CosServiceFactory) hands out temporary
// credentials (JYSessionCredentialEntity); the COS stand-in (stubs/java/com/tencent/cos) then PUTs each object to
// /cos/<bucket>/<key> with header x-cos-security-token and reads the ETag; GET on the same address serves it back.
package stubserver;

import com.google.gson.JsonObject;

import java.security.MessageDigest;

final class Cos {
    static final long CREDENTIAL_SECONDS = 1800;

    private Cos() {
    }

    static void register(StubServer server) {
        State s = server.st();
        server.on("/cos/auth", req -> {
            long now = System.currentTimeMillis() / 1000;
            String token = s.hex(24);
            s.cosTokens.put(token, (now + CREDENTIAL_SECONDS) * 1000);
            JsonObject credentials = new JsonObject();
            credentials.addProperty("current_time", now);
            credentials.addProperty("expired_time", now + CREDENTIAL_SECONDS);
            credentials.addProperty("secret_id", "AKID" + s.hex(12));
            credentials.addProperty("secret_key", s.hex(16));
            credentials.addProperty("session_token", token);
            return Reply.ok(credentials);
        });
        server.onPrefix("/cos/", req -> {
            String key = req.path.substring("/cos/".length());
            if (key.indexOf('/') <= 0 || key.endsWith("/")) {
                return Reply.status(400, "InvalidURI");
            }
            if ("PUT".equals(req.method)) {
                // Only the session token and its expiry are checked here, whereas Tencent COS also
                // verifies the request's Authorization signature, which is made with the secret id
                // and key; this stub never reads that header, so the random secret_id and
                // secret_key it hands out go unchecked.
                Long end = s.cosTokens.get(req.header("x-cos-security-token"));
                if (end == null || end < System.currentTimeMillis()) {
                    return Reply.status(403, "AccessDenied");
                }
                String type = req.header("Content-Type");
                s.cosObjects.put(key, req.body);
                s.cosTypes.put(key, type == null ? "application/octet-stream" : type);
                return Reply.bytes(200, "text/plain", new byte[0]).header("ETag", etag(req.body));
            }
            if ("GET".equals(req.method) || "HEAD".equals(req.method)) {
                byte[] bytes = s.cosObjects.get(key);
                if (bytes == null) {
                    return Reply.status(404, "NoSuchKey");
                }
                return Reply.bytes(200, s.cosTypes.get(key), bytes).header("ETag", etag(bytes));
            }
            return Reply.status(405, "MethodNotAllowed");
        });
    }

    static String etag(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder("\"");
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            sb.append(String.format("%02x", b));
        }
        return sb.append('"').toString();
    }
}
