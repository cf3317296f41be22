// Stand-in API server: the paths of com.eldetra.app.jf.net.HomeService (main API). /index/config/system also answers
// AppConfigService.getAppConfig.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class HomeService {
    private HomeService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // the app's configuration (AppConfigModel): tabs, menus, pay types, switches; the home page's floating advert is
        // the first live one of position home_float
        server.on("/index/config/system", req -> {
            JsonObject config = s.object("config").deepCopy();
            // the channel grid's icons and links to this server's files (a mini program's package /uni/<appid>.wgt) in full
            for (JsonElement cat : config.getAsJsonArray("cat")) {
                for (String key : new String[]{"img", "url"}) {
                    cat.getAsJsonObject().addProperty(key, req.url(State.str(cat.getAsJsonObject(), key)));
                }
            }
            JsonArray floating = AdvService.adModels(s, req, "home_float");
            if (floating.size() > 0) {
                config.add("float_adv", floating.get(0));
            }
            return Reply.ok(config);
        });
        // the home floors (IndexFloorModel), each filled from its source in the data: "adv:<position>" live adverts,
        // "goods:<time|sales>:<n>" the newest or best-selling goods, "stores:<n>" the stores with the most goods on sale,
        // "news:<n>" the latest news as headlines, "video:<n>" the first channel videos
        server.on("/index/floor", req -> {
            JsonArray floors = new JsonArray();
            for (JsonElement element : s.list("floors")) {
                JsonObject floor = element.getAsJsonObject();
                String[] source = State.str(floor, "source").split(":");
                int n = source.length > 2 ? Integer.parseInt(source[2]) : source.length > 1 && (source[0].equals("stores") || source[0].equals("news") || source[0].equals("video"))
                        ? Integer.parseInt(source[1]) : 10;
                JsonArray lists = new JsonArray();
                if ("adv".equals(source[0]) && source.length > 1) {
                    lists = AdvService.adModels(s, req, source[1]);
                } else if ("goods".equals(source[0])) {
                    List<JsonObject> goods = GoodsService.onSale(s);
                    GoodsService.sort(goods, source.length > 1 ? source[1] : "sales", "desc", true);
                    for (JsonObject g : goods.subList(0, Math.min(n, goods.size()))) {
                        JsonObject m = new JsonObject();
                        m.addProperty("id", State.str(g, "id"));
                        m.addProperty("title", State.str(g, "name"));
                        m.addProperty("goods_name", State.str(g, "name"));
                        m.addProperty("goods_price", State.str(g, "price"));
                        m.addProperty("img", req.url(State.str(g, "img")));
                        m.addProperty("store_id", State.str(g, "store_id"));
                        m.addProperty("url_type", "goods");
                        m.addProperty("type", "goods");
                        m.addProperty("url_id", State.str(g, "id"));
                        lists.add(m);
                    }
                } else if ("stores".equals(source[0])) {
                    List<JsonObject> stores = new ArrayList<>();
                    Map<String, Integer> onSale = new HashMap<>();
                    for (JsonObject g : GoodsService.onSale(s)) {
                        onSale.merge(State.str(g, "store_id"), 1, Integer::sum);
                    }
                    for (JsonElement store : s.list("stores")) {
                        stores.add(store.getAsJsonObject());
                    }
                    stores.sort(Comparator.comparingInt((JsonObject st) -> onSale.getOrDefault(State.str(st, "id"), 0)).reversed());
                    for (JsonObject st : stores.subList(0, Math.min(n, stores.size()))) {
                        JsonObject m = new JsonObject();
                        m.addProperty("id", State.str(st, "id"));
                        m.addProperty("store_id", State.str(st, "id"));
                        m.addProperty("title", State.str(st, "name"));
                        m.addProperty("store_name", State.str(st, "name"));
                        m.addProperty("store_logo", req.url(State.str(st, "logo")));
                        m.addProperty("logo", req.url(State.str(st, "logo")));
                        m.addProperty("img", req.url(State.str(st, "logo")));
                        m.addProperty("goods_num", String.valueOf(onSale.getOrDefault(State.str(st, "id"), 0)));
                        m.addProperty("url_type", "store");
                        m.addProperty("type", "store");
                        m.addProperty("url_id", State.str(st, "id"));
                        lists.add(m);
                    }
                } else if ("news".equals(source[0])) {
                    List<JsonObject> news = NewsService.news(s, "");
                    for (JsonObject item : news.subList(0, Math.min(n, news.size()))) {
                        JsonObject m = new JsonObject();
                        m.addProperty("id", State.str(item, "id"));
                        m.addProperty("title", State.str(item, "title"));
                        m.addProperty("icon", State.str(item, "icon"));
                        m.addProperty("img", req.url(State.str(item, "img")));
                        m.addProperty("url_type", "news");
                        m.addProperty("type", "news");
                        m.addProperty("url_id", State.str(item, "id"));
                        lists.add(m);
                    }
                } else if ("video".equals(source[0])) {
                    for (JsonElement v : s.list("channel_videos")) {
                        if (lists.size() < n) {
                            lists.add(AdvStatisticService.video(s, req, v.getAsJsonObject()));
                        }
                    }
                }
                JsonObject f = new JsonObject();
                f.addProperty("title", State.str(floor, "title"));
                f.add("lists", lists);
                floors.add(f);
            }
            return Reply.ok(floors);
        });
        // the hot words (HotSearchResponse): the most searched first, counted by the searches made on /goods/list
        server.on("/adv/search", req -> {
            List<JsonObject> words = new ArrayList<>();
            for (JsonElement word : s.list("hot_words")) {
                words.add(word.getAsJsonObject());
            }
            words.sort(Comparator.comparingLong((JsonObject w) -> GoodsService.num(w, "count")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject w : words.subList(0, Math.min(10, words.size()))) {
                JsonObject m = new JsonObject();
                m.addProperty("title", State.str(w, "word"));
                m.addProperty("name", State.str(w, "word"));
                m.addProperty("url_type", "search_goods");
                m.addProperty("type", "search_goods");
                m.addProperty("url_id", State.str(w, "word"));
                m.addProperty("is_hot", list.size() < 3 ? "1" : "0");
                list.add(m);
            }
            JsonObject data = new JsonObject();
            data.add("words", list);
            data.add("adv", AdvService.adModels(s, req, "search"));
            return Reply.ok(data);
        });
    }
}
