// Stand-in API server: the paths of com.eldetra.app.jf.net.NewcomerService (main API): the newcomer channel ("newcomer" in
// the data: banner, quota, end time and goods with their newcomer prices). The quota used is the number of newcomer
// goods in the user's orders that are not cancelled. GoodsDetailService answers /activity/newcomer/goods/price.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

final class NewcomerService {
    private NewcomerService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // the channel (NewcomerChannelModel) as the signed-in user sees it
        server.onUser("/activity/newcomer/channel", (req, user) -> {
            JsonObject channel = s.object("newcomer");
            int total = (int) GoodsService.num(channel, "quota_total");
            int used = used(s, user);
            JsonObject m = new JsonObject();
            m.addProperty("banner", req.url(State.str(channel, "banner")));
            m.addProperty("quota", Math.max(0, total - used));
            m.addProperty("quota_used", used);
            m.addProperty("quota_total", total);
            m.addProperty("end_time", seconds(State.str(channel, "end_time")));
            m.addProperty("jointime", seconds(State.str(user, "reg_time")));
            m.addProperty("eligible", eligible(user) ? "1" : "0");
            JsonArray goods = new JsonArray();
            for (JsonElement element : channel.getAsJsonArray("goods")) {
                JsonObject g = s.find("goods", "id", State.str(element.getAsJsonObject(), "goods_id"));
                if (g == null || !GoodsService.onSale(g)) {
                    continue;
                }
                JsonObject b = new JsonObject();
                b.addProperty("goods_id", Integer.parseInt(State.str(g, "id")));
                b.addProperty("goods_name", State.str(g, "name"));
                b.addProperty("goods_image", req.url(State.str(g, "img")));
                b.addProperty("original_price", State.str(g, "price"));
                b.addProperty("newcomer_price", State.str(element.getAsJsonObject(), "price"));
                goods.add(b);
            }
            m.add("goods", goods);
            return Reply.ok(m);
        });
    }

    static boolean eligible(JsonObject user) {
        return "1".equals(State.str(user, "is_newcomer"));
    }

    /** The newcomer goods (pieces) in the user's orders that are not cancelled. */
    static int used(State s, JsonObject user) {
        int used = 0;
        if (user.has("orders")) {
            for (JsonElement order : user.getAsJsonArray("orders")) {
                if ("0".equals(State.str(order.getAsJsonObject(), "order_state")) || !order.getAsJsonObject().has("goods")) {
                    continue;
                }
                for (JsonElement line : order.getAsJsonObject().getAsJsonArray("goods")) {
                    if (price(s, State.str(line.getAsJsonObject(), "goods_id")) != null) {
                        used += (int) GoodsService.num(line.getAsJsonObject(), "num");
                    }
                }
            }
        }
        return used;
    }

    /** The newcomer price of the goods, or null when it is no newcomer goods. */
    static String price(State s, String goodsId) {
        for (JsonElement element : s.object("newcomer").getAsJsonArray("goods")) {
            if (goodsId.equals(State.str(element.getAsJsonObject(), "goods_id"))) {
                return State.str(element.getAsJsonObject(), "price");
            }
        }
        return null;
    }

    static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }
}
