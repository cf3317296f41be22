// Stand-in API server: the paths of com.eldetra.app.jf.net.AdvStatisticService (main API).
package stubserver;

import com.google.gson.JsonObject;

final class AdvStatisticService {
    private AdvStatisticService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // a click on an advert, counted on its record (clicks)
        server.on("/adv/click", req -> {
            JsonObject adv = s.find("adverts", "ams_id", req.str("adv_id"));
            if (adv == null) {
                return Reply.refused("广告不存在");
            }
            int clicks = adv.has("clicks") ? adv.get("clicks").getAsInt() + 1 : 1;
            adv.addProperty("clicks", clicks);
            return Reply.ok(clicks);
        });
    }
}
