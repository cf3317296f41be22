// Stand-in API server: the paths of com.eldetra.app.jf.net.GoodsDetailService (main API). The goods page:
// the goods (GoodDetailModel) with its specs, collecting, reviews, shares, views; /store/follow and /store/cancel_follow
// of the same interface are answered by StoreService.
// The help-bargain activity ("help_goods" in the data: goods sold at a seckill price today (day 0) or tomorrow (day 1)
// from start_hour for hours, to a user whose view of it has "need" helpers; "help_views" the users' views with their
// helpers, days_ago the day a full view succeeded; "help_share" the share text). Goods are named by their goods id.
// The accessories and packaging channel: its home ("packing_index"), search words and adverts, news ("market_news" of
// channel packing) and purchase requests ("packing_needs", packing_type 1 accessories, 2 packaging); the channels'
// service contacts.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
        server.onUser("/packing/need/add", (req, user) -> {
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
        server.onUser("/packing/release/log", (req, user) -> {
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
        server.onUser("/packing/caigou/del", (req, user) -> {
            JsonObject n = s.find("packing_needs", "id", req.str("id"));
            if (n == null || !State.str(user, "appid").equals(State.str(n, "appid"))) {
                return Reply.refused("采购信息不存在");
            }
            s.list("packing_needs").remove(n);
            return Reply.ok(true, "删除成功");
        });
        server.on("/goods/info", req -> {
            JsonObject g = s.find("goods", "id", req.str("id"));
            if (g == null) {
                return Reply.refused("商品不存在");
            }
            g.addProperty("views", GoodsService.num(g, "views") + 1);
            return Reply.ok(detail(s, req, g, req.user()));
        });
        // the goods' specs (GoodsDetailSpec): one per colour and size, keyed by "<colour sp_id>,<size sp_id>" (sp_ids);
        // the colours of a goods share its sizes' specs
        server.on("/goods/spec", req -> {
            JsonObject g = s.find("goods", "id", req.str("id"));
            if (g == null) {
                return Reply.refused("商品不存在");
            }
            JsonArray specs = new JsonArray();
            for (int c = 0; c < OrderService.colors(g).size(); c++) {
                for (JsonObject spec : GoodsService.specs(g)) {
                    JsonObject b = new JsonObject();
                    b.addProperty("spec_id", State.str(spec, "spec_id"));
                    b.addProperty("sp_ids", colourId(g, c) + "," + State.str(spec, "spec_id"));
                    b.addProperty("spec_goods_price", State.str(spec, "price"));
                    b.addProperty("spec_goods_storage", State.str(spec, "storage"));
                    b.addProperty("spec_goods_spec", State.str(spec, "spec_name"));
                    b.addProperty("weight", State.str(spec, "weight"));
                    b.addProperty("is_check_weight", "0");
                    b.addProperty("sell_price", State.str(spec, "price"));
                    specs.add(b);
                }
            }
            return Reply.ok(specs);
        });
        // type 1 collects, 0 lets go (the user's collect_goods, with the price when collected)
        server.onUser("/goods/collect", (req, user) -> {
            JsonObject g = s.find("goods", "id", req.str("id"));
            if (g == null) {
                return Reply.refused("商品不存在");
            }
            if (!user.has("collect_goods")) {
                user.add("collect_goods", new JsonArray());
            }
            JsonArray collected = user.getAsJsonArray("collect_goods");
            JsonObject had = collected(user, State.str(g, "id"));
            if ("1".equals(req.str("type"))) {
                if (had == null) {
                    JsonObject c = new JsonObject();
                    c.addProperty("goods_id", State.str(g, "id"));
                    c.addProperty("collect_price", State.str(g, "price"));
                    c.addProperty("time", State.now());
                    collected.add(c);
                }
                return Reply.ok(null, "收藏成功");
            }
            if (had != null) {
                collected.remove(had);
            }
            return Reply.ok(null, "取消成功");
        });
        // the reviews of a goods (GoodsEvaluateBean), newest first, limit a page
        server.on("/goods/evalist", req -> {
            List<JsonObject> reviews = reviews(s, req.str("id"));
            int limit = Math.max(1, req.num("limit", 20));
            int page = Math.max(1, req.num("page", 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * limit; i < reviews.size() && list.size() < limit; i++) {
                list.add(evaluate(s, req, reviews.get(i)));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Reply.ok(data);
        });
        // a share of a goods: counted on it
        server.on("/goods/share", req -> {
            JsonObject shared = s.find("goods", "id", req.str("goods_id"));
            if (shared == null) {
                return Reply.refused("分享的内容不存在");
            }
            shared.addProperty("shares", GoodsService.num(shared, "shares") + 1);
            return Reply.ok(null);
        });
        // a first tap, counted on a goods' views, else on a news' hits (the home's headlines send their news id)
        server.on("/goods/hit", req -> {
            JsonObject goods = s.find("goods", "id", req.str("id"));
            JsonObject hit = goods != null ? goods : s.find("news", "id", req.str("id"));
            String key = goods != null ? "views" : "hit";
            if (hit == null) {
                return Reply.refused("商品不存在");
            }
            hit.addProperty(key, GoodsService.num(hit, key) + 1);
            return Reply.ok(null);
        });
        // a goods' count of type (4 pictures shared, 6 video downloaded, 7 video played ...) in its stats
        server.on("/goods/stat", req -> {
            JsonObject g = s.find("goods", "id", req.str("id"));
            if (g == null || req.str("type").isEmpty()) {
                return Reply.refused("商品不存在");
            }
            JsonObject stats = g.has("stats") ? g.getAsJsonObject("stats") : new JsonObject();
            stats.addProperty(req.str("type"), GoodsService.num(stats, req.str("type")) + 1);
            g.add("stats", stats);
            return Reply.ok(null);
        });
        // the mini program (UniBean) of uni_apps asked for: its version and the package this server serves
        server.on("/version/uni", req -> {
            JsonObject app = s.find("uni_apps", "appid", req.str("appid"));
            if (app == null) {
                return Reply.refused("小程序不存在");
            }
            JsonObject uni = new JsonObject();
            uni.addProperty("appid", req.str("appid"));
            uni.addProperty("version_code", State.str(app, "version"));
            uni.addProperty("download_url", req.url("/uni/" + req.str("appid") + ".wgt"));
            return Reply.ok(uni);
        });
        // the help goods of today (status 1) or of tomorrow (status 2) (MsGoodsList)
        server.on("/activity/help/goods/list", req -> {
            int day = req.num("status", 1) == 2 ? 1 : 0;
            JsonArray list = new JsonArray();
            for (JsonElement element : s.list("help_goods")) {
                JsonObject h = element.getAsJsonObject();
                JsonObject g = s.find("goods", "id", State.str(h, "goods_id"));
                if (GoodsService.num(h, "day") != day || g == null || !GoodsService.onSale(g)) {
                    continue;
                }
                int start = (int) GoodsService.num(h, "start_hour");
                JsonObject item = new JsonObject();
                item.addProperty("status", status(h));
                item.addProperty("goods_id", State.str(g, "id"));
                item.addProperty("goods_name", State.str(g, "name"));
                item.addProperty("goods_image", req.url(State.str(g, "img")));
                item.addProperty("goods_price", State.str(g, "price"));
                item.addProperty("seckill_price", State.str(h, "seckill_price"));
                item.addProperty("start_hour", String.valueOf(start));
                item.addProperty("start_time", String.format("%02d:00", start));
                item.addProperty("end_time", String.format("%02d:00", start + GoodsService.num(h, "hours")));
                item.addProperty("day_time", new SimpleDateFormat("M.d").format(day(day).getTime()));
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("banner", "");
            data.add("list", list);
            return Reply.ok(data);
        });
        // one help goods (GoodsMsInfo): its state as the goods page reads it (the list's status less one: 0 on now,
        // 1 not yet begun, 2 over, 3 sold out), start hour and the helpers needed; none for other goods
        server.on("/activity/help/goods/info", req -> {
            JsonObject h = s.find("help_goods", "goods_id", req.str("id"));
            if (h == null) {
                return Reply.ok(null, "该商品不在秒杀活动中");
            }
            JsonObject info = new JsonObject();
            info.addProperty("id", State.str(h, "id"));
            info.addProperty("name", State.str(s.find("goods", "id", State.str(h, "goods_id")), "name"));
            info.addProperty("status", status(h) - 1);
            info.addProperty("hour", GoodsService.num(h, "start_hour"));
            JsonObject goods = new JsonObject();
            goods.addProperty("num", GoodsService.num(h, "need"));
            info.add("goods", goods);
            return Reply.ok(info);
        });
        // the user's view of a help goods (GoodsVisitInfo), opened on the first visit
        server.on("/activity/help/visit", req -> {
            JsonObject user = req.user();
            JsonObject h = s.find("help_goods", "goods_id", req.str("goods_id"));
            if (user == null) {
                return Reply.needLogin();
            }
            if (h == null) {
                return Reply.refused("该商品不在秒杀活动中");
            }
            JsonObject view = view(s, user, h);
            if (view == null) {
                view = new JsonObject();
                view.addProperty("view_id", s.nextId("help_views", "view_id", 1));
                view.addProperty("appid", State.str(user, "appid"));
                view.addProperty("help_id", State.str(h, "id"));
                view.addProperty("time", State.now());
                view.add("helpers", new JsonArray());
                s.list("help_views").add(view);
            }
            JsonObject data = new JsonObject();
            data.addProperty("view_id", State.str(view, "view_id"));
            return Reply.ok(data);
        });
        // whether the user's view of the goods has all the helpers it needs (it may buy at the seckill price)
        server.on("/activity/help/goods/check", req -> {
            JsonObject user = req.user();
            JsonObject h = s.find("help_goods", "goods_id", req.str("id"));
            JsonObject view = user == null || h == null ? null : view(s, user, h);
            return Reply.ok(view != null && done(s, view));
        });
        // the helpers of one of the user's views (HelpLogs)
        server.on("/activity/help/log", req -> {
            JsonObject user = req.user();
            JsonObject view = s.find("help_views", "view_id", req.str("view_id"));
            if (user == null) {
                return Reply.needLogin();
            }
            JsonArray logs = new JsonArray();
            if (view != null && State.str(view, "appid").equals(State.str(user, "appid"))) {
                for (JsonElement helper : view.getAsJsonArray("helpers")) {
                    JsonObject u = s.user(helper.getAsString());
                    JsonObject log = new JsonObject();
                    log.addProperty("uid", helper.getAsString());
                    log.addProperty("logo", req.url(State.str(u, "avatar")));
                    logs.add(log);
                }
            }
            return Reply.ok(logs);
        });
        server.on("/activity/help/share/config", req -> {
            JsonObject share = s.object("help_share").deepCopy();
            share.addProperty("share_img", req.url(State.str(share, "share_img")));
            return Reply.ok(share);
        });
        // the user's views, latest first (MsShareLogs)
        server.onUser("/activity/help/share/log", (req, user) -> {
            List<JsonObject> views = new ArrayList<>();
            for (JsonElement element : s.list("help_views")) {
                if (State.str(user, "appid").equals(State.str(element.getAsJsonObject(), "appid"))) {
                    views.add(0, element.getAsJsonObject());
                }
            }
            int limit = Math.max(1, req.num("limit", 20));
            int page = Math.max(1, req.num("page", 1));
            JsonArray logs = new JsonArray();
            for (int i = (page - 1) * limit; i < views.size() && logs.size() < limit; i++) {
                JsonObject h = s.find("help_goods", "id", State.str(views.get(i), "help_id"));
                JsonObject log = new JsonObject();
                log.addProperty("title", State.str(s.find("goods", "id", State.str(h, "goods_id")), "name"));
                log.addProperty("time", State.str(views.get(i), "time"));
                logs.add(log);
            }
            return Reply.ok(logs);
        });
        // the users whose views succeeded, by day ("M.d", the latest day first) (MsSuccessBean)
        server.on("/activity/help/success/list", req -> {
            Map<Long, JsonArray> byDay = new LinkedHashMap<>();
            for (JsonElement element : s.list("help_views")) {
                JsonObject view = element.getAsJsonObject();
                if (done(s, view)) {
                    JsonObject u = s.user(State.str(view, "appid"));
                    JsonObject item = new JsonObject();
                    item.addProperty("uid", State.str(view, "appid"));
                    item.addProperty("time", State.str(view, "time"));
                    item.addProperty("username", State.str(u, "nickname"));
                    item.addProperty("logo", req.url(State.str(u, "avatar")));
                    byDay.computeIfAbsent(GoodsService.num(view, "days_ago"), k -> new JsonArray()).add(item);
                }
            }
            JsonArray days = new JsonArray();
            byDay.keySet().stream().sorted().forEach(ago -> {
                JsonObject day = new JsonObject();
                day.addProperty("time", new SimpleDateFormat("M.d").format(day((int) -ago).getTime()));
                day.add("list", byDay.get(ago));
                days.add(day);
            });
            return Reply.ok(days);
        });
        // the newcomer prices of a goods' specs (NewcomerGoodsPrice) for a newcomer with quota left
        server.on("/activity/newcomer/goods/price", req -> {
            JsonObject user = req.user();
            JsonObject g = s.find("goods", "id", req.str("goods_id"));
            String price = NewcomerService.price(s, req.str("goods_id"));
            JsonObject result = new JsonObject();
            int quota = user == null ? 0 : Math.max(0, (int) GoodsService.num(s.object("newcomer"), "quota_total")
                    - NewcomerService.used(s, user));
            boolean eligible = user != null && NewcomerService.eligible(user) && g != null && price != null && quota > 0;
            result.addProperty("eligible", eligible);
            result.addProperty("quota", quota);
            JsonArray specs = new JsonArray();
            if (eligible) {
                for (JsonObject spec : GoodsService.specs(g)) {
                    JsonObject sp = new JsonObject();
                    sp.addProperty("activity_goods_id", Integer.parseInt(State.str(g, "id")));
                    sp.addProperty("spec_id", State.str(spec, "spec_id"));
                    sp.addProperty("price", price);
                    specs.add(sp);
                }
            }
            result.add("spec_prices", specs);
            return Reply.ok(result);
        });
    }

    /** The goods page's model (GoodDetailModel) of g, as user sees it. */
    static JsonObject detail(State s, Req req, JsonObject g, JsonObject user) {
        String id = State.str(g, "id");
        JsonObject store = s.find("stores", "id", State.str(g, "store_id"));
        List<String> pictures = GoodsService.pictures(g);
        JsonArray images = new JsonArray();
        pictures.forEach(p -> images.add(req.url(p)));
        JsonObject d = new JsonObject();
        d.addProperty("goodsid", id);
        d.addProperty("goodsname_91", State.str(g, "name"));
        d.addProperty("goods_store_price", State.str(g, "price"));
        d.addProperty("goods_store_price_interval", State.str(g, "price"));
        d.addProperty("retail_price", State.str(g, "price"));
        d.addProperty("goods_image", req.url(pictures.get(0)));
        d.add("goods_image_more", images);
        d.add("goods_image_more_small", images.deepCopy());
        d.add("describe_img", images.deepCopy());
        d.addProperty("content", "<p>" + State.str(g, "name") + "</p>");
        d.addProperty("hit", String.valueOf(GoodsService.num(g, "views")));
        d.addProperty("salenum", String.valueOf(GoodsService.num(g, "sales")));
        d.addProperty("goods_add_time", State.str(g, "add_time"));
        d.addProperty("onsale", GoodsService.onSale(g) ? "1" : "0");
        d.addProperty("is_store_sale", "1");
        d.addProperty("is_free_shipping", "0");
        d.addProperty("is_seckill", "0");
        JsonObject byp = GroupBuyingService.product(s, id);
        if (byp != null) {
            d.add("byp", byp);
        }
        d.addProperty("is_zhifa", GoodsService.num(g, "is_cloud_house") == 1 ? "1" : "0");
        // the goods' weight a piece (its specs'), unit ("件" where the data names none) and shipping badge (a picture)
        d.addProperty("weight", State.str(GoodsService.specs(g).get(0), "weight"));
        d.addProperty("unit", State.str(g, "unit").isEmpty() ? "件" : State.str(g, "unit"));
        d.addProperty("send_efficiency", req.url(State.str(g, "send_efficiency")));
        d.addProperty("wechat_share", "");
        d.addProperty("share_url", req.url("/goods/share/" + id));
        d.addProperty("is_collect", user != null && collected(user, id) != null ? 1 : 0);
        d.addProperty("is_focus", user != null && follows(user, State.str(g, "store_id")) ? 1 : 0);
        d.addProperty("is_quality_store", 0);
        d.addProperty("is_show_ai_tool", (int) GoodsService.num(g, "is_show_ai_tool"));
        int collectors = 0;
        for (JsonElement u : s.list("users")) {
            collectors += collected(u.getAsJsonObject(), id) != null ? 1 : 0;
        }
        d.addProperty("collect_num", String.valueOf(collectors));
        // the store card
        d.addProperty("store_id", State.str(g, "store_id"));
        d.addProperty("userid", State.str(store, "name"));
        d.addProperty("store_logo", req.url(State.str(store, "logo")));
        d.addProperty("store_area", State.str(store, "address"));
        d.addProperty("store_level_img", "");
        d.addProperty("tip", "");
        JsonObject contact = new JsonObject();
        contact.addProperty("address", State.str(store, "address"));
        contact.addProperty("tel", State.str(store, "mobile"));
        contact.addProperty("is_privacy_mobile", State.str(store, "is_privacy_mobile"));
        contact.addProperty("is_show", "1");
        d.add("contact_info", contact);
        // the specs: the goods' colours, the sizes
        JsonArray groups = new JsonArray();
        JsonObject colours = new JsonObject();
        colours.addProperty("sp_id", "1");
        colours.addProperty("spec_key_id", "1");
        colours.addProperty("spec_name", "颜色");
        colours.addProperty("spec_type", "1");
        JsonArray colourValues = new JsonArray();
        JsonArray colourImages = new JsonArray();
        List<String> names = OrderService.colors(g);
        for (int i = 0; i < names.size(); i++) {
            String img = req.url(pictures.get(i % pictures.size()));
            JsonObject colour = new JsonObject();
            colour.addProperty("sp_id", colourId(g, i));
            colour.addProperty("sp_name", names.get(i));
            colour.addProperty("img", img);
            colour.addProperty("storage", GoodsService.num(g, "stock"));
            colourValues.add(colour);
            JsonObject colourImage = new JsonObject();
            colourImage.addProperty("img", img);
            colourImage.addProperty("spec_id", colourId(g, i));
            colourImage.addProperty("sp_name", names.get(i));
            colourImages.add(colourImage);
        }
        colours.add("spec_value", colourValues);
        groups.add(colours);
        JsonObject sizes = new JsonObject();
        sizes.addProperty("sp_id", "2");
        sizes.addProperty("spec_key_id", "2");
        sizes.addProperty("spec_name", "尺码");
        sizes.addProperty("spec_type", "2");
        JsonArray sizeValues = new JsonArray();
        for (JsonObject spec : GoodsService.specs(g)) {
            JsonObject v = new JsonObject();
            v.addProperty("sp_id", State.str(spec, "spec_id"));
            v.addProperty("sp_name", State.str(spec, "spec_name"));
            v.addProperty("storage", GoodsService.num(spec, "storage"));
            sizeValues.add(v);
        }
        sizes.add("spec_value", sizeValues);
        groups.add(sizes);
        d.add("goods_spec_value", groups);
        d.add("goods_col_img", colourImages);
        // the reviews' count and share of good ones, the buyer shows (their pictures: type 2; the data has no videos)
        List<JsonObject> reviews = reviews(s, id);
        long good = reviews.stream().filter(r -> GoodsService.num(r, "scores") >= 4).count();
        JsonObject eva = new JsonObject();
        eva.addProperty("num", String.valueOf(reviews.size()));
        // the share of good reviews as a number (the page adds "%")
        eva.addProperty("scale", reviews.isEmpty() ? "100" : String.valueOf(good * 100 / reviews.size()));
        d.add("eva", eva);
        JsonArray shows = new JsonArray();
        for (JsonObject r : reviews) {
            for (JsonElement img : AccountService.array(r, "images")) {
                JsonObject show = new JsonObject();
                show.addProperty("goods_id", id);
                show.addProperty("goods_images", req.url(img.getAsString()));
                show.addProperty("type", "2");
                shows.add(show);
            }
        }
        d.add("buyer_show", shows);
        // more of the same category, for the recommendations
        JsonArray hot = new JsonArray();
        for (JsonObject other : GoodsService.onSale(s)) {
            if (!id.equals(State.str(other, "id")) && State.str(other, "cat_id").equals(State.str(g, "cat_id"))) {
                JsonObject r = new JsonObject();
                r.addProperty("goods_id", State.str(other, "id"));
                r.addProperty("goods_name", State.str(other, "name"));
                r.addProperty("goods_image", req.url(GoodsService.pictures(other).get(0)));
                r.addProperty("goods_price", State.str(other, "price"));
                hot.add(r);
            }
        }
        d.add("hot_goods_list", hot);
        d.add("packing", new JsonArray());
        d.add("goods_discount", new JsonArray());
        d.add("member_tag", new JsonArray());
        d.add("store_score", new JsonArray());
        d.add("support_platform", new JsonArray());
        d.add("goods_attr", new JsonArray());
        d.add("ml_attr_list", new JsonArray());
        d.add("videolist", new JsonArray());
        JsonObject plus = new JsonObject();
        plus.addProperty("is_member_goods", "0");
        plus.addProperty("member_status", "0");
        d.add("plus_back", plus);
        return d;
    }

    /** The sp_id of g's colour n (from 0), "<goods id>-c<n + 1>" as the cart's and the orders' colours. */
    static String colourId(JsonObject g, int n) {
        return State.str(g, "id") + "-c" + (n + 1);
    }

    static JsonObject collected(JsonObject user, String goodsId) {
        for (JsonElement c : AccountService.array(user, "collect_goods")) {
            if (c.isJsonObject() && goodsId.equals(State.str(c.getAsJsonObject(), "goods_id"))) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean follows(JsonObject user, String storeId) {
        for (JsonElement f : AccountService.array(user, "follow_stores")) {
            if (storeId.equals(f.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The reviews (data "evaluations") of a goods, newest first. */
    static List<JsonObject> reviews(State s, String goodsId) {
        List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : s.list("evaluations")) {
            if (goodsId.equals(State.str(e.getAsJsonObject(), "goods_id"))) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort((a, b) -> State.str(b, "time").compareTo(State.str(a, "time")));
        return list;
    }

    /** One review as the list shows it (EvaluateBean). */
    static JsonObject evaluate(State s, Req req, JsonObject r) {
        JsonObject writer = s.user(State.str(r, "appid"));
        JsonObject g = s.find("goods", "id", State.str(r, "goods_id"));
        JsonObject e = new JsonObject();
        e.addProperty("id", GoodsService.num(r, "id"));
        e.addProperty("goods_id", State.str(r, "goods_id"));
        e.addProperty("goods_name", State.str(g, "name"));
        e.addProperty("spec_id", State.str(r, "spec_id"));
        for (JsonObject spec : GoodsService.specs(g)) {
            if (State.str(spec, "spec_id").equals(State.str(r, "spec_id"))) {
                e.addProperty("spec_name", State.str(spec, "spec_name"));
            }
        }
        e.addProperty("nickname", State.str(writer, "nickname"));
        e.addProperty("avatar", "");
        e.addProperty("content", State.str(r, "content"));
        e.addProperty("scores", GoodsService.num(r, "scores"));
        e.addProperty("created_date", State.str(r, "time"));
        e.addProperty("check_status", 1);
        JsonArray images = new JsonArray();
        AccountService.array(r, "images").forEach(i -> images.add(req.url(i.getAsString())));
        e.add("images", images);
        return e;
    }

    /** 1 on now, 2 not yet begun, 3 over, 4 sold out. */
    static int status(JsonObject h) {
        if (GoodsService.num(h, "day") > 0) {
            return 2;
        }
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        long start = GoodsService.num(h, "start_hour");
        if (hour < start) {
            return 2;
        }
        if (hour >= start + GoodsService.num(h, "hours")) {
            return 3;
        }
        return GoodsService.num(h, "stock") > 0 ? 1 : 4;
    }

    static Calendar day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, offset);
        return day;
    }

    static JsonObject view(State s, JsonObject user, JsonObject h) {
        for (JsonElement element : s.list("help_views")) {
            JsonObject view = element.getAsJsonObject();
            if (State.str(user, "appid").equals(State.str(view, "appid")) && State.str(h, "id").equals(State.str(view, "help_id"))) {
                return view;
            }
        }
        return null;
    }

    static boolean done(State s, JsonObject view) {
        JsonObject h = s.find("help_goods", "id", State.str(view, "help_id"));
        return h != null && view.getAsJsonArray("helpers").size() >= GoodsService.num(h, "need");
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
