// Stand-in API server: the paths of com.eldetra.app.jf.net.GoodsDetailService (main API).
// The help-bargain activity ("help_goods" in the data: goods sold at a seckill price today (day 0) or tomorrow (day 1)
// from start_hour for hours, to a user whose view of it has "need" helpers; "help_views" the users' views with their
// helpers, days_ago the day a full view succeeded; "help_share" the share text). Goods are named by their goods id.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GoodsDetailService {
    private GoodsDetailService() {
    }

    static void register(StubServer server) {
        State s = server.st();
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
        // one help goods (GoodsMsInfo): its state, start hour and the helpers needed; none for other goods
        server.on("/activity/help/goods/info", req -> {
            JsonObject h = s.find("help_goods", "goods_id", req.str("id"));
            if (h == null) {
                return Reply.ok(null, "该商品不在秒杀活动中");
            }
            JsonObject info = new JsonObject();
            info.addProperty("id", State.str(h, "id"));
            info.addProperty("name", State.str(s.find("goods", "id", State.str(h, "goods_id")), "name"));
            info.addProperty("status", status(h));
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
        server.on("/activity/help/share/log", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return Reply.needLogin();
            }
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
}
