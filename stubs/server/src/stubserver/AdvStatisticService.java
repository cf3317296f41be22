// Stand-in API server: the paths of com.eldetra.app.jf.net.AdvStatisticService (main API): the live tab's video
// selection ("channel_videos" in the data by floor, banner adverts "video_banner").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AdvStatisticService {
    private AdvStatisticService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // the video selection (VideoSelectionBean): banner and the brand, strength, hot store and storage floors
        server.on("/adv/channel/video", req -> {
            JsonObject data = new JsonObject();
            data.add("banner", AdvService.adModels(s, req, "video_banner"));
            for (String floor : new String[]{"hotStore", "pinpai", "shili", "cangchu"}) {
                JsonArray list = new JsonArray();
                for (JsonElement element : s.list("channel_videos")) {
                    JsonObject v = element.getAsJsonObject();
                    if (floor.equals(State.str(v, "floor"))) {
                        list.add(video(s, req, v));
                    }
                }
                data.add(floor, list);
            }
            return Reply.ok(data);
        });
        // a click on an advert, counted on its record (clicks)
        server.on("/adv/click", req -> {
            JsonObject adv = s.find("adverts", "ams_id", req.str("adv_id"));
            if (adv == null) {
                return Reply.refused("广告不存在");
            }
            int clicks = adv.has("clicks") ? adv.get("clicks").getAsInt() + 1 : 1;
            adv.addProperty("clicks", clicks);
            return Reply.ok(clicks);
        });
    }

    /** A video as ADModel that plays it (type video), with its store and goods. */
    static JsonObject video(State s, Req req, JsonObject v) {
        JsonObject store = s.find("stores", "id", State.str(v, "store_id"));
        JsonObject g = s.find("goods", "id", State.str(v, "goods_id"));
        JsonObject m = new JsonObject();
        m.addProperty("ams_id", State.str(v, "ams_id"));
        m.addProperty("id", State.str(v, "ams_id"));
        m.addProperty("title", State.str(v, "title"));
        m.addProperty("name", State.str(v, "title"));
        m.addProperty("img", req.url(State.str(v, "img")));
        m.addProperty("video", req.url(State.str(v, "video")));
        m.addProperty("video_img", req.url(State.str(v, "img")));
        m.addProperty("store_id", State.str(v, "store_id"));
        m.addProperty("store_name", State.str(store, "name"));
        m.addProperty("store_logo", req.url(State.str(store, "logo")));
        // the hot video cards' logo and main business (主营: the categories the store sells)
        m.addProperty("logo", req.url(State.str(store, "logo")));
        m.addProperty("content", State.str(StoreService.storeModel(s, req, store, false), "corpname"));
        m.addProperty("goods_name", State.str(g, "name"));
        m.addProperty("price", State.str(g, "price"));
        m.addProperty("url_type", "video");
        m.addProperty("type", "video");
        m.addProperty("url", req.url(State.str(v, "video")));
        m.addProperty("url_id", State.str(v, "goods_id"));
        // the goods card of the hot video page (ADModel.goods_list)
        JsonObject card = new JsonObject();
        card.addProperty("id", State.str(g, "id"));
        card.addProperty("goods_name", State.str(g, "name"));
        card.addProperty("goods_price", State.str(g, "price"));
        card.addProperty("store_name", State.str(store, "name"));
        JsonArray cards = new JsonArray();
        cards.add(card);
        m.add("goods_list", cards);
        return m;
    }
}
