// Stand-in API server: the paths of com.eldetra.app.jf.net.BoutiqueService (main API): the boutique pavilion of premium
// factories ("fine_store_classes" and "fine_stores" in the data, adverts "fine_store_banner" and "fine_store_adv").
// Opening a pavilion's detail counts a view (hit).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class BoutiqueService {
    private BoutiqueService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // the pavilion's home (JYBoutiquePavilionModel): the picked ones, banners, classes with their pavilions, newest
        server.on("/fineStore/index", req -> {
            JsonObject home = new JsonObject();
            JsonObject picked = new JsonObject();
            picked.addProperty("id", "");
            picked.addProperty("name", "优选");
            JsonArray pickedList = new JsonArray();
            for (JsonObject p : pavilions(s, "", "")) {
                if (GoodsService.num(p, "youxuan") == 1) {
                    pickedList.add(pavilion(req, p));
                }
            }
            picked.add("lists", pickedList);
            home.add("youxuan", picked);
            home.add("banner", AdvService.adModels(s, req, "fine_store_banner"));
            home.add("adv", AdvService.adModels(s, req, "fine_store_adv"));
            JsonArray classes = new JsonArray();
            for (JsonElement element : s.list("fine_store_classes")) {
                JsonObject c = element.getAsJsonObject();
                JsonObject m = new JsonObject();
                m.addProperty("id", State.str(c, "id"));
                m.addProperty("name", State.str(c, "name"));
                m.addProperty("img", req.url(State.str(c, "img")));
                JsonArray lists = new JsonArray();
                for (JsonObject p : pavilions(s, State.str(c, "id"), "")) {
                    lists.add(pavilion(req, p));
                }
                m.add("lists", lists);
                classes.add(m);
            }
            home.add("class", classes);
            JsonArray newest = new JsonArray();
            for (JsonObject p : pavilions(s, "", "")) {
                newest.add(pavilion(req, p));
            }
            home.add("new", newest);
            return Reply.ok(home);
        });
        // a page of the pavilions of a class whose title or description holds the keywords (BoutiqueListResponse)
        server.on("/fineStore/lists", req -> {
            List<JsonObject> found = pavilions(s, req.str("class_id"), req.str("keywords"));
            int limit = Math.max(1, req.num("limit", 20));
            int page = Math.max(1, req.num("page", 1));
            JsonArray lists = new JsonArray();
            for (int i = (page - 1) * limit; i < found.size() && lists.size() < limit; i++) {
                lists.add(pavilion(req, found.get(i)));
            }
            JsonObject result = new JsonObject();
            result.addProperty("num", String.valueOf(found.size()));
            result.add("lists", lists);
            return Reply.ok(result);
        });
        // one pavilion (JYBoutiquePavilionDetail) with its store and goods; counts the view
        server.on("/fineStore/info", req -> {
            JsonObject p = s.find("fine_stores", "id", req.str("id"));
            if (p == null) {
                return Reply.refused("该精品馆不存在");
            }
            p.addProperty("hit", GoodsService.num(p, "hit") + 1);
            JsonObject d = new JsonObject();
            d.addProperty("title", State.str(p, "title"));
            d.addProperty("add_time", State.str(p, "add_time"));
            d.addProperty("hit", State.str(p, "hit"));
            d.addProperty("content", State.str(p, "content"));
            d.addProperty("description", State.str(p, "description"));
            d.addProperty("img", req.url(State.str(p, "img")));
            d.addProperty("img_cover", req.url(State.str(p, "img")));
            d.addProperty("video", req.url(State.str(p, "video")));
            JsonObject store = s.find("stores", "id", State.str(p, "store_id"));
            d.add("store_info", store == null ? null : StoreService.storeModel(s, req, store));
            JsonObject g = s.find("goods", "id", State.str(p, "goods_id"));
            if (g != null) {
                JsonObject goods = new JsonObject();
                goods.addProperty("goods_id", State.str(g, "id"));
                goods.addProperty("goods_name", State.str(g, "name"));
                goods.addProperty("goods_price", State.str(g, "price"));
                goods.addProperty("goods_image", req.url(State.str(g, "img")));
                d.add("goods_info", goods);
            }
            return Reply.ok(d);
        });
    }

    /** The pavilions of the class (all when empty) whose title or description holds keywords, newest first. */
    static List<JsonObject> pavilions(State s, String classId, String keywords) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : s.list("fine_stores")) {
            JsonObject p = element.getAsJsonObject();
            if ((classId.isEmpty() || classId.equals(State.str(p, "class_id"))) && (keywords.isEmpty()
                    || (State.str(p, "title") + " " + State.str(p, "description")).contains(keywords))) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparing((JsonObject p) -> State.str(p, "add_time")).reversed());
        return list;
    }

    /** One pavilion of a list (JYBoutiquePavilion). */
    static JsonObject pavilion(Req req, JsonObject p) {
        JsonObject m = new JsonObject();
        m.addProperty("id", State.str(p, "id"));
        m.addProperty("title", State.str(p, "title"));
        m.addProperty("description", State.str(p, "description"));
        m.addProperty("img", req.url(State.str(p, "img")));
        m.addProperty("video", req.url(State.str(p, "video")));
        m.addProperty("tips", State.str(p, "tips"));
        return m;
    }
}
