// Stand-in API server: the paths of com.eldetra.app.jf.net.DeepSearchService (main API).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

final class DeepSearchService {
    private DeepSearchService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // the best sellers and the best rated goods (GoodsModel lists); the data keeps no rating, so the most viewed
        // goods stand for the best rated
        server.on("/goods/sales", req -> Reply.ok(ranked(s, req, "sales")));
        server.on("/goods/quality", req -> Reply.ok(ranked(s, req, "views")));
        // the deep-search hot words ({"keywords"}): the most searched first, as many as limit asks
        server.on("/deepsearch/recommend", req -> {
            List<JsonObject> words = new java.util.ArrayList<>();
            for (JsonElement word : s.list("hot_words")) {
                words.add(word.getAsJsonObject());
            }
            words.sort(Comparator.comparingLong((JsonObject w) -> GoodsService.num(w, "count")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject w : words.subList(0, Math.min(req.num("limit", 3), words.size()))) {
                JsonObject m = new JsonObject();
                m.addProperty("keywords", State.str(w, "word"));
                list.add(m);
            }
            return Reply.ok(list);
        });
    }

    /** The goods on sale, highest field first, as GoodsModel items. */
    static JsonArray ranked(State s, Req req, String field) {
        List<JsonObject> goods = GoodsService.onSale(s);
        goods.sort(Comparator.comparingLong((JsonObject g) -> GoodsService.num(g, field)).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject g : goods.subList(0, Math.min(10, goods.size()))) {
            JsonObject m = new JsonObject();
            m.addProperty("goods_id", State.str(g, "id"));
            m.addProperty("goods_name", State.str(g, "name"));
            m.addProperty("goods_image", req.url(State.str(g, "img")));
            m.addProperty("goods_price", State.str(g, "price"));
            m.addProperty("view_value", String.valueOf(GoodsService.num(g, "views")));
            list.add(m);
        }
        return list;
    }
}
