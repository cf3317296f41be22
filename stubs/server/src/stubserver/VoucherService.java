// Stand-in API server: the paths of com.eldetra.app.jf.net.VoucherService (main API).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class VoucherService {
    private VoucherService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // the search red packet: once a day a voucher of the configured amount goes to the user's vouchers and its
        // amount is the answer; already given today (or none configured): ""
        server.on("/voucher/search/get", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return Reply.needLogin();
            }
            JsonObject config = s.object("search_voucher");
            String amount = State.str(config, "amount");
            if (!user.has("vouchers") || !user.get("vouchers").isJsonArray()) {
                user.add("vouchers", new JsonArray());
            }
            JsonArray vouchers = user.getAsJsonArray("vouchers");
            String today = State.now().substring(0, 10);
            long maxId = 0;
            for (JsonElement element : vouchers) {
                JsonObject v = element.getAsJsonObject();
                maxId = Math.max(maxId, GoodsService.num(v, "voucher_id"));
                if ("search".equals(State.str(v, "source")) && State.str(v, "start_time").startsWith(today)) {
                    amount = "";
                }
            }
            if (amount.isEmpty()) {
                return Reply.ok("");
            }
            JsonObject voucher = new JsonObject();
            voucher.addProperty("voucher_id", String.valueOf(maxId + 1));
            voucher.addProperty("title", State.str(config, "title"));
            voucher.addProperty("price", amount);
            voucher.addProperty("limit", State.str(config, "min_amount"));
            voucher.addProperty("start_time", State.now());
            long days = Math.max(1, GoodsService.num(config, "days"));
            voucher.addProperty("end_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new Date(System.currentTimeMillis() + days * 86400000L)));
            voucher.addProperty("state", "0");
            voucher.addProperty("source", "search");
            vouchers.add(voucher);
            return Reply.ok(amount, "领取成功");
        });
    }
}
