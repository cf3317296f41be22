// Stand-in API server: the paths of com.eldetra.app.jf.net.GoodsService (main API).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class GoodsService {
    private GoodsService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // the goods filter groups (SelectTypeModel with its ListModel items), none chosen
        server.on("/goods/select/tags", req -> {
            JsonArray groups = s.list("goods_select_tags").deepCopy();
            for (JsonElement group : groups) {
                JsonObject g = group.getAsJsonObject();
                g.addProperty("totaltitle", "");
                if (g.has("list")) {
                    for (JsonElement item : g.getAsJsonArray("list")) {
                        item.getAsJsonObject().addProperty("checked", false);
                    }
                }
            }
            return Reply.ok(groups);
        });
    }
}
