// Stand-in API server: the paths of com.eldetra.app.jf.net.PictureService (main API), and the two sketch paths that
// ShoppingCartService names (/picture/collect, /picture/vip/log), answered here once. The sketches ("pictures" in the
// data: class, filter tag values, price, state 2 = sold, is_free) in the classes "picture_classes" with the filter
// groups "picture_tags"; the user's "picture_collects" (ids), "picture_downloads" ({id, time}) and sketch VIP
// ("draftModel", given only by State.grantSketchVip; "sketch_vip_logs" are past purchases of "sketch_vip_types").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

final class PictureService {
    private PictureService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // the channel's top (JYDraftChannelIndexModel): banner adverts, classes with their children, filter groups
        server.on("/picture/index", req -> {
            JsonObject data = new JsonObject();
            data.add("banner", AdvService.adModels(s, req, "picture_banner"));
            data.add("class", s.list("picture_classes").deepCopy());
            List<JsonObject> pop = AdvService.live(s, req, "picture_pop");
            data.add("pop_adv", pop.isEmpty() ? null : AdvService.adModel(pop.get(0), req));
            data.add("tags", s.list("picture_tags").deepCopy());
            return Reply.ok(data);
        });
        // a page of sketches (JYDraftModel): of a class or its child (class_id), collected only (is_collect=1), by
        // keywords (title, tags, class), with each filter group's keyword=id; newest first or by downloads (sort=hot)
        server.onUser("/picture/list", (req, user) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("pictures")) {
                JsonObject p = e.getAsJsonObject();
                if (inClass(s, p, req.str("class_id")) && (!"1".equals(req.str("is_collect")) || collected(user, p))
                        && matches(s, p, req.str("keywords")) && tagged(s, p, req)) {
                    found.add(p);
                }
            }
            if ("hot".equals(req.str("sort"))) {
                found.sort((a, b) -> Long.compare(GoodsService.num(b, "downloads"), GoodsService.num(a, "downloads")));
            } else {
                found.sort((a, b) -> State.str(b, "add_time").compareTo(State.str(a, "add_time")));
            }
            return Reply.ok(page(s, req, user, found, null));
        });
        server.onUser("/picture/collect/list", (req, user) -> {
            List<JsonObject> found = new ArrayList<>();
            JsonArray ids = AccountService.array(user, "picture_collects");
            for (int i = ids.size() - 1; i >= 0; i--) {
                JsonObject p = s.find("pictures", "id", ids.get(i).getAsString());
                if (p != null) {
                    found.add(p);
                }
            }
            return Reply.ok(page(s, req, user, found, null));
        });
        server.onUser("/picture/download/list", (req, user) -> {
            List<JsonObject> found = new ArrayList<>();
            List<String> times = new ArrayList<>();
            JsonArray downloads = AccountService.array(user, "picture_downloads");
            for (int i = downloads.size() - 1; i >= 0; i--) {
                JsonObject d = downloads.get(i).getAsJsonObject();
                JsonObject p = s.find("pictures", "id", State.str(d, "id"));
                if (p != null) {
                    found.add(p);
                    times.add(State.str(d, "time"));
                }
            }
            return Reply.ok(page(s, req, user, found, times));
        });
        // one sketch (SketchDetailModel); download_state 1 when the user may download it
        server.onUser("/picture/info", (req, user) -> {
            JsonObject p = s.find("pictures", "id", req.str("id"));
            if (p == null) {
                return Reply.refused("该图片不存在");
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", State.str(p, "id"));
            d.addProperty("title", State.str(p, "title"));
            d.addProperty("price", State.str(p, "price"));
            d.addProperty("state", State.str(p, "state"));
            d.addProperty("img_show", req.url(State.str(p, "img")));
            d.addProperty("img_download", req.url(State.str(p, "img")));
            d.addProperty("img_size", State.str(p, "img_size"));
            d.addProperty("img_type", State.str(p, "img_type"));
            d.add("tags", p.has("tags") ? p.get("tags").deepCopy() : new JsonArray());
            d.addProperty("collect_num", String.valueOf(GoodsService.num(p, "collects")));
            d.addProperty("download_num", String.valueOf(GoodsService.num(p, "downloads")));
            d.addProperty("is_collect", collected(user, p) ? "1" : "0");
            d.addProperty("download_state", mayDownload(user, p) ? "1" : "0");
            d.addProperty("copyright", State.str(p, "copyright"));
            d.addProperty("copyright_img", req.url(State.str(p, "copyright_img")));
            d.addProperty("company_name", State.str(p, "company_name"));
            d.addProperty("company_mobile", State.str(p, "company_mobile"));
            d.add("adv", AdvService.adModels(s, req, "picture_detail"));
            return Reply.ok(d);
        });
        // collects or uncollects (a second call) a sketch
        server.onUser("/picture/collect", (req, user) -> {
            JsonObject p = s.find("pictures", "id", req.str("id"));
            if (p == null) {
                return Reply.refused("该图片不存在");
            }
            JsonArray ids = AccountService.array(user, "picture_collects");
            if (!user.has("picture_collects")) {
                user.add("picture_collects", ids);
            }
            boolean had = remove(ids, State.str(p, "id"));
            if (!had) {
                ids.add(State.str(p, "id"));
            }
            p.addProperty("collects", Math.max(0, GoodsService.num(p, "collects") + (had ? -1 : 1)));
            return Reply.ok(null, had ? "取消收藏" : "收藏成功");
        });
        // a download of a sketch the user may download (VIP in force, free, or paid for)
        server.onUser("/picture/download", (req, user) -> {
            JsonObject p = s.find("pictures", "id", req.str("id"));
            if (p == null) {
                return Reply.refused("该图片不存在");
            }
            if (!mayDownload(user, p)) {
                return Reply.refused("请开通会员或支付后下载");
            }
            if (!user.has("picture_downloads")) {
                user.add("picture_downloads", new JsonArray());
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", State.str(p, "id"));
            d.addProperty("time", State.now());
            user.getAsJsonArray("picture_downloads").add(d);
            p.addProperty("downloads", GoodsService.num(p, "downloads") + 1);
            return Reply.ok(null, "success");
        });
        server.onUser("/picture/vip/info", (req, user) -> {
            return Reply.ok(UserService.person(user, null).get("draftModel"));
        });
        server.on("/picture/vip/type", req -> Reply.ok(s.list("sketch_vip_types").deepCopy()));
        // the user's sketch VIP purchases (SketchVipBuyHistoryBean), the latest first
        server.onUser("/picture/vip/log", (req, user) -> {
            JsonArray result = new JsonArray();
            JsonArray logs = AccountService.array(user, "sketch_vip_logs");
            for (int i = logs.size() - 1; i >= 0; i--) {
                JsonObject log = logs.get(i).getAsJsonObject();
                JsonObject type = s.find("sketch_vip_types", "id", State.str(log, "type_id"));
                JsonObject b = new JsonObject();
                b.addProperty("addtime", State.str(log, "addtime"));
                b.addProperty("vip_name", State.str(type, "title"));
                b.addProperty("vip_price", State.str(type, "price"));
                result.add(b);
            }
            return Reply.ok(result);
        });
    }

    /** The sketch VIP state as the app reads it: 1 in force, 2 ended, 0 never bought. */
    static String vipState(JsonObject user) {
        JsonObject vip = user.has("draftModel") && user.get("draftModel").isJsonObject()
                ? user.getAsJsonObject("draftModel") : new JsonObject();
        String end = State.str(vip, "vip_time");
        if (end.isEmpty()) {
            return "0";
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(end).getTime() > System.currentTimeMillis() ? "1" : "2";
        } catch (ParseException e) {
            return "0";
        }
    }

    /** Free sketches, any unsold one for a VIP in force, and the ones already paid for or downloaded. */
    static boolean mayDownload(JsonObject user, JsonObject p) {
        if ("1".equals(State.str(p, "is_free")) || ("1".equals(vipState(user)) && !"2".equals(State.str(p, "state")))) {
            return true;
        }
        for (JsonElement d : AccountService.array(user, "picture_downloads")) {
            if (State.str(p, "id").equals(State.str(d.getAsJsonObject(), "id"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray page(State s, Req req, JsonObject user, List<JsonObject> found, List<String> times) {
        int limit = Math.max(1, req.num("limit", 20));
        int from = (Math.max(1, req.num("page", 1)) - 1) * limit;
        JsonArray result = new JsonArray();
        for (int i = from; i < found.size() && result.size() < limit; i++) {
            JsonObject p = found.get(i);
            JsonObject m = new JsonObject();
            m.addProperty("id", State.str(p, "id"));
            m.addProperty("img_show", req.url(State.str(p, "img")));
            m.addProperty("img_thumb", req.url(State.str(p, "img")) + "?size=300x400");
            m.addProperty("img_download", req.url(State.str(p, "img")));
            m.addProperty("price", State.str(p, "price"));
            m.addProperty("download_num", String.valueOf(GoodsService.num(p, "downloads")));
            m.addProperty("collect_num", String.valueOf(GoodsService.num(p, "collects")));
            m.addProperty("catname", className(s, State.str(p, "class_id")));
            m.addProperty("is_free", State.str(p, "is_free"));
            m.addProperty("state", State.str(p, "state"));
            m.addProperty("is_collect", collected(user, p) ? "1" : "0");
            m.addProperty("download_time", times == null ? "" : times.get(i));
            m.addProperty("pay_time", "");
            result.add(m);
        }
        return result;
    }

    /** True when classId is empty, the sketch's class, or the parent of its class. */
    private static boolean inClass(State s, JsonObject p, String classId) {
        String own = State.str(p, "class_id");
        if (classId.isEmpty() || classId.equals(own)) {
            return true;
        }
        JsonObject parent = s.find("picture_classes", "id", classId);
        if (parent != null && parent.has("child")) {
            for (JsonElement c : parent.getAsJsonArray("child")) {
                if (own.equals(State.str(c.getAsJsonObject(), "id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String className(State s, String id) {
        for (JsonElement e : s.list("picture_classes")) {
            JsonObject c = e.getAsJsonObject();
            if (id.equals(State.str(c, "id"))) {
                return State.str(c, "name");
            }
            if (c.has("child")) {
                for (JsonElement child : c.getAsJsonArray("child")) {
                    if (id.equals(State.str(child.getAsJsonObject(), "id"))) {
                        return State.str(child.getAsJsonObject(), "name");
                    }
                }
            }
        }
        return "";
    }

    private static boolean matches(State s, JsonObject p, String keywords) {
        return keywords.isEmpty() || State.str(p, "title").contains(keywords) || State.str(p, "tags").contains(keywords)
                || className(s, State.str(p, "class_id")).contains(keywords);
    }

    /** Each filter group's keyword sent with a value must name the sketch's value in that group. */
    private static boolean tagged(State s, JsonObject p, Req req) {
        for (JsonElement g : s.list("picture_tags")) {
            String key = State.str(g.getAsJsonObject(), "keywords");
            String value = req.str(key);
            if (!value.isEmpty() && !value.equals(State.str(p, key))) {
                return false;
            }
        }
        return true;
    }

    private static boolean collected(JsonObject user, JsonObject p) {
        for (JsonElement id : AccountService.array(user, "picture_collects")) {
            if (id.getAsString().equals(State.str(p, "id"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean remove(JsonArray ids, String id) {
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i).getAsString().equals(id)) {
                ids.remove(i);
                return true;
            }
        }
        return false;
    }
}
