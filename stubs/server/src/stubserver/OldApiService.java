// Stand-in API server: the paths of com.eldetra.app.jf.net.OldApiService (old API (https://www.shop.example/newweb/index.php, form POST with part=...)).
// One path answers all: a GET is a web page (Pages), a form request goes to the answer of its part=... (registered with server.onPart by the file of
// the screens that call it: the circle's in CircleService), a multipart one is CircleService's publish.
package stubserver;

import com.google.gson.JsonObject;

final class OldApiService {
    private OldApiService() {
    }

    static void register(StubServer server) {
        server.on("/newweb/index.php", req -> {
            if ("GET".equals(req.method)) {
                // the old web site's pages (tpl=wap&act=...)
                return Pages.page(server.st(), req);
            }
            String type = req.header("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                return CircleService.publish(server.st(), req);
            }
            StubServer.Handler handler = server.oldApiParts.get(req.str("part"));
            return handler == null ? Reply.refused("未知的请求: " + req.str("part")) : handler.handle(req);
        });
    }

    /** The user of an old-API request: its form field uid, as AppUtils.commonParams sends it (signed-in users only). */
    static JsonObject user(State s, Req req) {
        return s.user(req.str("uid"));
    }
}
