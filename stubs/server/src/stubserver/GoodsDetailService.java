// Stand-in API server: the paths of com.eldetra.app.jf.net.GoodsDetailService (main API). The accessories and
// packaging channel: its home ("packing_index"), search words and adverts, news ("market_news" of channel packing) and
// purchase requests ("packing_needs", packing_type 1 accessories, 2 packaging); the channels' service contacts.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class GoodsDetailService {
    private GoodsDetailService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // a channel's service contact by service_type (1 fabric requests, 2 packaging requests, 3 fabric goods)
        server.on("/fabric/service/info", req -> {
            JsonObject info = s.object("service_info").getAsJsonObject(req.str("service_type"));
            if (info == null) {
                return Reply.refused("服务类型不存在");
            }
            JsonObject reply = info.deepCopy();
            for (String key : new String[]{"service_qrcode", "service_bg"}) {
                reply.addProperty(key, req.url(State.str(info, key)));
            }
            return Reply.ok(reply);
        });
        // the home (MaterialPackageModel): the banner adverts and the data's sections
        server.on("/packing/index", req -> {
            JsonObject model = s.object("packing_index").deepCopy();
            model.add("banner", AdvService.adModels(s, req, "packing_banner"));
            return Reply.ok(model);
        });
        // the search page's adverts and hot words (HotWordsSearchBean)
        server.on("/packing/search/adv", req -> {
            JsonObject bean = new JsonObject();
            bean.add("adv", AdvService.adModels(s, req, "packing_search"));
            bean.add("words", s.list("packing_hot_words"));
            return Reply.ok(bean);
        });
        // words holding the keywords (SearchWord): search_type 1 accessory goods, 2 packaging goods, 3 purchase requests
        server.on("/packing/search/words", req -> {
            String words = req.str("keywords");
            List<String> names = new ArrayList<>();
            if ("3".equals(req.str("search_type"))) {
                s.list("packing_needs").forEach(e -> names.add(State.str(e.getAsJsonObject(), "title")));
            } else {
                for (JsonObject g : GoodsService.onSale(s, "2".equals(req.str("search_type")) ? "packing" : "fuliao")) {
                    names.add(State.str(g, "name"));
                }
            }
            JsonArray list = new JsonArray();
            for (String name : names) {
                if (!words.isEmpty() && name.contains(words)) {
                    JsonObject w = new JsonObject();
                    w.addProperty("text", name);
                    list.add(w);
                }
            }
            return Reply.ok(list);
        });
        // the news, newest first (MaterialNewsBean)
        server.on("/fabric/material/newsList", req -> {
            JsonObject bean = new JsonObject();
            bean.add("banner", AdvService.adModels(s, req, "packing_news_banner"));
            JsonArray news = new JsonArray();
            for (JsonObject n : FabricService.page(FabricService.news(s, "packing", null, false), req)) {
                JsonObject m = new JsonObject();
                for (String key : new String[]{"id", "title", "author", "addtime"}) {
                    m.addProperty(key, State.str(n, key));
                }
                m.addProperty("img", req.url(State.str(n, "img")));
                m.addProperty("video_url", req.url(State.str(n, "video_url")));
                news.add(m);
            }
            bean.add("news", news);
            return Reply.ok(bean);
        });
        server.on("/packing/need/add", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return Reply.needLogin();
            }
            String type = req.str("release_type");
            if (!"1".equals(type) && !"2".equals(type)) {
                return Reply.refused("发布类型不存在");
            }
            for (String key : new String[]{"title", "content", "name", "price", "goods_num"}) {
                if (req.str(key).isEmpty()) {
                    return Reply.refused("请填写完整的采购信息");
                }
            }
            if (GoodsService.money(req.str("price")) == null || !req.str("goods_num").matches("\\d+")) {
                return Reply.refused("价格或数量不正确");
            }
            JsonObject n = new JsonObject();
            n.addProperty("id", s.nextId("packing_needs", "id", 1));
            n.addProperty("appid", State.str(user, "appid"));
            n.addProperty("packing_type", type);
            for (String key : new String[]{"title", "content", "name", "mobile", "price", "goods_num"}) {
                n.addProperty(key, req.str(key));
            }
            n.add("images", FabricService.split(req.str("images")));
            n.addProperty("addtime", State.now());
            s.list("packing_needs").add(n);
            return Reply.ok(null, "发布成功");
        });
        // the user's own requests of packing_type (MaterialPublishBean)
        server.on("/packing/release/log", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return Reply.needLogin();
            }
            List<JsonObject> own = needs(s, req.str("packing_type"), "");
            own.removeIf(n -> !State.str(user, "appid").equals(State.str(n, "appid")));
            JsonObject bean = new JsonObject();
            bean.add("lists", needBeans(req, own));
            bean.addProperty("num", own.size());
            return Reply.ok(bean);
        });
        // everybody's requests of packing_type holding the keywords (JYFabricNewsBean)
        server.on("/packing/caigou", req -> {
            JsonObject bean = new JsonObject();
            bean.addProperty("is_show", "1");
            bean.add("lists", needBeans(req, needs(s, req.str("packing_type"), req.str("keywords"))));
            return Reply.ok(bean);
        });
        server.on("/packing/caigou/del", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return Reply.needLogin();
            }
            JsonObject n = s.find("packing_needs", "id", req.str("id"));
            if (n == null || !State.str(user, "appid").equals(State.str(n, "appid"))) {
                return Reply.refused("采购信息不存在");
            }
            s.list("packing_needs").remove(n);
            return Reply.ok(true, "删除成功");
        });
    }

    /** The purchase requests of type (all when empty) whose title or content hold words, newest first. */
    private static List<JsonObject> needs(State s, String type, String words) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("packing_needs")) {
            JsonObject n = e.getAsJsonObject();
            if ((type.isEmpty() || type.equals(State.str(n, "packing_type")))
                    && (State.str(n, "title") + " " + State.str(n, "content")).contains(words)) {
                list.add(n);
            }
        }
        list.sort(Comparator.comparing((JsonObject n) -> State.str(n, "addtime")).reversed());
        return list;
    }

    /** Purchase requests as JYFabricSendHistoryBean (the price as goods_price, the time as written). */
    private static JsonArray needBeans(Req req, List<JsonObject> needs) {
        JsonArray list = new JsonArray();
        for (JsonObject n : FabricService.page(needs, req)) {
            JsonObject b = new JsonObject();
            for (String key : new String[]{"id", "title", "content", "name", "mobile", "goods_num", "price", "addtime"}) {
                b.addProperty(key, State.str(n, key));
            }
            b.addProperty("goods_price", State.str(n, "price"));
            JsonArray images = new JsonArray();
            n.getAsJsonArray("images").forEach(i -> images.add(req.url(i.getAsString())));
            b.add("images", images);
            b.addProperty("is_show", "1");
            list.add(b);
        }
        return list;
    }
}
