// Stand-in API server: the paths of com.eldetra.app.jf.net.FabricService (main API): the fabric channel's home, banner,
// categories, buying requests ("fabric_needs"), units, search words and market news ("market_news" of channel fabric);
// and the fabric goods list that GoodsService's /goods/list answers for scene_type 7 (MianliaoGoodsListModel).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class FabricService {
    private FabricService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // the channel's home (MianLiaoModel): best-selling fabrics, fabric stores, picked adverts, each category with
        // its goods, the latest news and the floating advert
        server.on("/fabric/index", req -> {
            List<JsonObject> goods = GoodsService.onSale(s, "fabric");
            goods.sort(Comparator.comparingLong((JsonObject g) -> GoodsService.num(g, "sales")).reversed());
            JsonObject model = new JsonObject();
            JsonArray top = new JsonArray();
            for (JsonObject g : goods) {
                JsonObject b = link(req, State.str(g, "name"), State.str(g, "img"), "goods", State.str(g, "id"));
                b.addProperty("author", State.str(s.find("stores", "id", State.str(g, "store_id")), "name"));
                top.add(b);
            }
            model.add("mianliao_top", top);
            JsonArray brands = new JsonArray();
            for (JsonElement e : s.list("stores")) {
                if ("1".equals(State.str(e.getAsJsonObject(), "is_mianliao"))) {
                    JsonObject store = e.getAsJsonObject();
                    brands.add(link(req, State.str(store, "name"), State.str(store, "logo"), "store", State.str(store, "id")));
                }
            }
            model.add("mianliao_pinpai", brands);
            model.add("mianliao_youxuan", AdvService.adModels(s, req, "fabric_youxuan"));
            JsonArray recommend = new JsonArray();
            for (JsonElement e : s.list("fabric_categories")) {
                JsonObject cat = e.getAsJsonObject();
                JsonObject r = link(req, State.str(cat, "catname"), State.str(cat, "img"), "mianliao", State.str(cat, "catid"));
                JsonArray lists = new JsonArray();
                List<String> ids = new ArrayList<>();
                for (JsonObject g : goods) {
                    if (State.str(cat, "catid").equals(State.str(g, "cat_id"))) {
                        JsonObject item = new JsonObject();
                        item.addProperty("goodsid", State.str(g, "id"));
                        item.addProperty("goodsname", State.str(g, "name"));
                        item.addProperty("goods_image", req.url(State.str(g, "img")));
                        item.addProperty("col_img", "");
                        lists.add(item);
                        ids.add(State.str(g, "id"));
                    }
                }
                r.addProperty("goods_ids", String.join(",", ids));
                r.add("goods_lists", lists);
                recommend.add(r);
            }
            model.add("mianliao_recommend", recommend);
            JsonArray news = new JsonArray();
            for (JsonObject n : news(s, "fabric", null, false)) {
                JsonObject b = link(req, State.str(n, "title"), State.str(n, "img"), "news", State.str(n, "id"));
                b.add("lists", new JsonArray());
                news.add(b);
            }
            model.add("mianliao_news", news);
            JsonArray floating = AdvService.adModels(s, req, "fabric_float");
            model.add("float_adv", floating.size() > 0 ? floating.get(0) : null);
            return Reply.ok(model);
        });
        server.on("/fabric/banner", req -> Reply.ok(AdvService.adModels(s, req, "fabric_banner")));
        // the categories with their attributes (MianliaoCategoryModel)
        server.on("/fabric/goods/class", req -> Reply.ok(s.list("fabric_categories")));
        server.on("/fabric/unit", req -> Reply.ok(s.object("fabric_units")));
        // everybody's buying requests, newest first, those whose title, content or type hold the keywords (JYFabricNewsBean)
        server.on("/fabric/need/lists", req -> {
            String words = req.str("keywords");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("fabric_needs")) {
                JsonObject n = e.getAsJsonObject();
                String text = State.str(n, "title") + " " + State.str(n, "content") + " " + State.str(n, "goods_type");
                if (words.isEmpty() || text.contains(words)) {
                    found.add(n);
                }
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("is_show", "1");
            bean.add("lists", needs(req, found));
            return Reply.ok(bean);
        });
        // the user's own requests (JYFabricSendHistoryBean)
        server.onUser("/fabric/need/log", (req, user) -> {
            List<JsonObject> own = new ArrayList<>();
            for (JsonElement e : s.list("fabric_needs")) {
                if (State.str(user, "appid").equals(State.str(e.getAsJsonObject(), "appid"))) {
                    own.add(e.getAsJsonObject());
                }
            }
            return Reply.ok(needs(req, own));
        });
        server.onUser("/fabric/need/add", (req, user) -> {
            if (req.str("title").isEmpty()) {
                return Reply.refused("请输入标题");
            }
            if (!req.str("mobile").matches("1\\d{10}")) {
                return Reply.refused("请输入正确的手机号码");
            }
            JsonObject n = new JsonObject();
            n.addProperty("id", s.nextId("fabric_needs", "id", 1));
            n.addProperty("appid", State.str(user, "appid"));
            n.addProperty("name", State.str(user, "nickname"));
            for (String key : new String[]{"title", "goods_num", "unit", "content", "mobile"}) {
                n.addProperty(key, req.str(key));
            }
            n.addProperty("goods_type", req.str("type_name"));
            n.add("images", split(req.str("images")));
            n.addProperty("addtime", State.now());
            s.list("fabric_needs").add(n);
            return Reply.ok(null, "发布成功");
        });
        // a request of the user's own is taken down
        server.onUser("/fabric/need/del", (req, user) -> {
            JsonObject n = s.find("fabric_needs", "id", req.str("id"));
            if (n == null || !State.str(user, "appid").equals(State.str(n, "appid"))) {
                return Reply.refused("需求不存在");
            }
            s.list("fabric_needs").remove(n);
            return Reply.ok(null, "删除成功");
        });
        // the keyword's advert (FabricShellKeyWordBean): the live fabric_rec advert whose keyword the search holds
        server.on("/fabric/search/rec", req -> {
            JsonObject bean = new JsonObject();
            for (JsonObject adv : AdvService.live(s, req, "fabric_rec")) {
                if (!State.str(adv, "keyword").isEmpty() && req.str("keywords").contains(State.str(adv, "keyword"))) {
                    JsonObject a = new JsonObject();
                    a.addProperty("title", State.str(adv, "title"));
                    a.addProperty("img", req.url(State.str(adv, "img")));
                    a.addProperty("content", State.str(adv, "content"));
                    a.addProperty("video", req.url(State.str(adv, "video")));
                    bean.add("adv", a);
                    break;
                }
            }
            return Reply.ok(bean);
        });
        // the search page's hot words and stores, each a JSON text as the app reads them
        server.on("/fabric/search/adv", req -> {
            JsonObject bean = new JsonObject();
            bean.addProperty("search_words", s.list("fabric_hot_words").toString());
            bean.addProperty("hot_store", AdvService.adModels(s, req, "fabric_hot_store").toString());
            return Reply.ok(bean);
        });
        // the market news, newest first (MianliaoNewsModel, the time in seconds)
        server.on("/fabric/news/lists", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject n : page(news(s, "fabric", null, false), req)) {
                JsonObject m = new JsonObject();
                m.addProperty("id", State.str(n, "id"));
                m.addProperty("title", State.str(n, "title"));
                m.addProperty("author", State.str(n, "author"));
                m.addProperty("img", req.url(State.str(n, "img")));
                m.addProperty("addtime", seconds(State.str(n, "addtime")));
                m.addProperty("video_url", req.url(State.str(n, "video_url")));
                list.add(m);
            }
            return Reply.ok(list);
        });
        server.on("/fabric/news/hot", req -> {
            JsonObject model = new JsonObject();
            model.add("banner", AdvService.adModels(s, req, "fabric_news_banner"));
            JsonArray hot = new JsonArray();
            for (JsonObject n : news(s, "fabric", null, true)) {
                hot.add(touTiao(req, n));
            }
            model.add("hot_news", hot);
            return Reply.ok(model);
        });
        // a store's news (TouTiaoBean)
        server.on("/fabric/news/store", req -> {
            if (s.find("stores", "id", req.str("store_id")) == null) {
                return Reply.refused("店铺不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject n : page(news(s, "fabric", req.str("store_id"), false), req)) {
                list.add(touTiao(req, n));
            }
            return Reply.ok(list);
        });
    }

    /** The matched fabric goods of /goods/list as MianliaoGoodsListModel, also filtered by the attribute values asked for. */
    static JsonObject goodsList(State s, Req req, List<JsonObject> matched, int page, int limit) {
        String values = req.str("attr_value_ids").isEmpty() ? req.str("attr_value_id") : req.str("attr_value_ids");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : matched) {
            boolean any = values.isEmpty();
            for (String value : values.split(",")) {
                any |= !value.trim().isEmpty() && GoodsService.contains(g, "attr_value_ids", value.trim());
            }
            if (any) {
                found.add(g);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < found.size() && list.size() < limit; i++) {
            JsonObject g = found.get(i);
            JsonObject m = new JsonObject();
            m.addProperty("goodsid", State.str(g, "id"));
            m.addProperty("goodsname", State.str(g, "name"));
            m.addProperty("unit", State.str(g, "unit"));
            m.addProperty("col_img", "");
            m.addProperty("goods_image", req.url(State.str(g, "img")));
            m.addProperty("goods_store_price", State.str(g, "price"));
            m.add("attr_list", g.has("fabric_attrs") ? g.get("fabric_attrs") : new JsonArray());
            list.add(m);
        }
        JsonObject model = new JsonObject();
        model.addProperty("total", String.valueOf(found.size()));
        model.addProperty("show_privacy_note", "0");
        model.add("list", list);
        model.add("attr", new JsonArray());
        return model;
    }

    /** The news of a channel (and store), newest first; only the hot ones when hot. */
    static List<JsonObject> news(State s, String channel, String storeId, boolean hot) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("market_news")) {
            JsonObject n = e.getAsJsonObject();
            if (channel.equals(State.str(n, "channel")) && (storeId == null || storeId.equals(State.str(n, "store_id")))
                    && (!hot || GoodsService.num(n, "hot") == 1)) {
                list.add(n);
            }
        }
        list.sort(Comparator.comparing((JsonObject n) -> State.str(n, "addtime")).reversed());
        return list;
    }

    /** The request's page (page from 1, limit 20 when not given). */
    static List<JsonObject> page(List<JsonObject> all, Req req) {
        int limit = Math.max(1, req.num("limit", 20));
        int from = (Math.max(1, req.num("page", 1)) - 1) * limit;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + limit));
    }

    /** "yyyy-MM-dd HH:mm:ss" as epoch seconds, the way the fabric pages read their times. */
    static String seconds(String time) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000);
        } catch (ParseException e) {
            return "0";
        }
    }

    /** Buying requests as JYFabricSendHistoryBean, newest first. */
    private static JsonArray needs(Req req, List<JsonObject> found) {
        List<JsonObject> sorted = new ArrayList<>(found);
        sorted.sort(Comparator.comparing((JsonObject n) -> State.str(n, "addtime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject n : page(sorted, req)) {
            JsonObject b = new JsonObject();
            for (String key : new String[]{"id", "title", "content", "name", "mobile", "goods_type", "goods_color", "goods_scene", "price"}) {
                b.addProperty(key, State.str(n, key));
            }
            b.addProperty("goods_num", State.str(n, "goods_num") + State.str(n, "unit"));
            b.addProperty("addtime", seconds(State.str(n, "addtime")));
            JsonArray images = new JsonArray();
            n.getAsJsonArray("images").forEach(i -> images.add(req.url(i.getAsString())));
            b.add("images", images);
            b.addProperty("is_show", "1");
            list.add(b);
        }
        return list;
    }

    /** An entry of the home's sections (BannerBean / ADModel) that opens type with id. */
    private static JsonObject link(Req req, String title, String img, String type, String id) {
        JsonObject b = new JsonObject();
        b.addProperty("ams_id", "");
        b.addProperty("title", title);
        b.addProperty("img", req.url(img));
        b.addProperty("type", type);
        b.addProperty("url_type", type);
        b.addProperty("url_id", id);
        b.addProperty("url", "");
        return b;
    }

    private static JsonObject touTiao(Req req, JsonObject n) {
        JsonObject b = new JsonObject();
        b.addProperty("id", State.str(n, "id"));
        b.addProperty("title", State.str(n, "title"));
        b.addProperty("author", State.str(n, "author"));
        b.addProperty("img", req.url(State.str(n, "img")));
        JsonArray pictures = new JsonArray();
        pictures.add(req.url(State.str(n, "img")));
        b.add("img_arr", pictures);
        b.addProperty("hit", String.valueOf(GoodsService.num(n, "hit")));
        b.addProperty("introduction", State.str(n, "content"));
        b.addProperty("addtime", seconds(State.str(n, "addtime")));
        b.addProperty("video_url", req.url(State.str(n, "video_url")));
        b.addProperty("type", "news");
        b.addProperty("url_type", "news");
        b.addProperty("url_id", State.str(n, "id"));
        b.addProperty("url", "");
        return b;
    }

    /** Comma-joined image addresses as a list. */
    static JsonArray split(String joined) {
        JsonArray list = new JsonArray();
        for (String part : joined.split(",")) {
            if (!part.trim().isEmpty()) {
                list.add(part.trim());
            }
        }
        return list;
    }
}
