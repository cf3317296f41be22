// Stand-in API server: the paths of com.eldetra.app.jf.net.AdvService (main API), and the adverts in the data ("adverts":
// one record each, with its position, audience and start/end times) that the other services' adverts come from too.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class AdvService {
    private AdvService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // the advert shown after a login, as JYAdvert; none live: no data
        server.on("/login/adv", req -> advert(s, req, "login"));
        // the clicks on a home menu item, counted by its name
        server.on("/adv/click/menu", req -> {
            String name = req.str("name");
            if (name.isEmpty()) {
                return Reply.refused("缺少菜单名称");
            }
            JsonObject clicks = s.object("menu_clicks");
            int count = clicks.has(name) ? clicks.get(name).getAsInt() + 1 : 1;
            clicks.addProperty(name, count);
            return Reply.ok(count);
        });
        // a tap on a goods promoted by a bid (its word_id), counted on the goods
        server.on("/bid/bidClick", req -> {
            JsonObject g = s.find("goods", "word_id", req.str("word_id"));
            if (g == null) {
                return Reply.refused("竞价词不存在");
            }
            g.addProperty("bid_clicks", GoodsService.num(g, "bid_clicks") + 1);
            return Reply.ok(null);
        });
        server.on("/adv/ucenter/float", req -> Reply.ok(adModels(s, req, "ucenter_float")));
        server.on("/adv/account", req -> Reply.ok(adModels(s, req, "account")));
        server.on("/adv/cash_apply", req -> Reply.ok(adModels(s, req, "cash_apply")));
    }

    /** The live adverts of position that the request's user may see (newcomer adverts: newcomers only). */
    static List<JsonObject> live(State s, Req req, String position) {
        String now = State.now();
        JsonObject user = req.user();
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : s.list("adverts")) {
            JsonObject adv = element.getAsJsonObject();
            String start = State.str(adv, "start_time");
            String end = State.str(adv, "end_time");
            if (!position.equals(State.str(adv, "position")) || (!start.isEmpty() && start.compareTo(now) > 0)
                    || (!end.isEmpty() && end.compareTo(now) < 0)) {
                continue;
            }
            if ("newcomer".equals(State.str(adv, "audience"))
                    && (user == null || !"1".equals(State.str(user, "is_newcomer")))) {
                continue;
            }
            result.add(adv);
        }
        return result;
    }

    /** The live adverts of position as ADModel. */
    static JsonArray adModels(State s, Req req, String position) {
        JsonArray list = new JsonArray();
        for (JsonObject adv : live(s, req, position)) {
            list.add(adModel(adv, req));
        }
        return list;
    }

    static JsonObject adModel(JsonObject adv, Req req) {
        JsonObject m = new JsonObject();
        m.addProperty("ams_id", State.str(adv, "ams_id"));
        m.addProperty("id", State.str(adv, "ams_id"));
        m.addProperty("title", State.str(adv, "title"));
        m.addProperty("name", State.str(adv, "title"));
        m.addProperty("img", req.url(State.str(adv, "img")));
        m.addProperty("url_type", State.str(adv, "url_type"));
        m.addProperty("type", State.str(adv, "url_type"));
        m.addProperty("url_id", State.str(adv, "url_id"));
        m.addProperty("url", req.url(State.str(adv, "url")));
        return m;
    }

    /** The first live advert of position as JYAdvert, its picture in the screen size the request gives. */
    static Reply advert(State s, Req req, String position) {
        List<JsonObject> live = live(s, req, position);
        if (live.isEmpty()) {
            return Reply.ok(null, "暂无广告");
        }
        JsonObject adv = live.get(0);
        String img = req.url(State.str(adv, "img"));
        if (!img.isEmpty() && !req.str("size").isEmpty()) {
            img += (img.contains("?") ? "&" : "?") + "size=" + req.str("size");
        }
        JsonObject a = new JsonObject();
        a.addProperty("ams_id", State.str(adv, "ams_id"));
        a.addProperty("title", State.str(adv, "title"));
        a.addProperty("img", img);
        a.addProperty("adv_path", img);
        a.addProperty("adv_url", req.url(State.str(adv, "url")));
        a.addProperty("url", req.url(State.str(adv, "url")));
        a.addProperty("url_type", State.str(adv, "url_type"));
        a.addProperty("type", State.str(adv, "url_type"));
        a.addProperty("url_id", State.str(adv, "url_id"));
        a.addProperty("show_time", State.str(adv, "show_time").isEmpty() ? "3" : State.str(adv, "show_time"));
        a.addProperty("image_ch", "");
        a.addProperty("video", req.url(State.str(adv, "video")));
        a.addProperty("btn_img", req.url(State.str(adv, "btn_img")));
        return Reply.ok(a);
    }
}
