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
        server.onUser("/voucher/search/get", (req, user) -> {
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
        // the usable vouchers of the user by kind (the coupon tabs' counts)
        server.onUser("/voucher/nums", (req, user) -> {
            String[] keys = {"", "91", "activity", "store", "goods", "promotion"};
            int[] counts = new int[keys.length];
            for (JsonElement element : AccountService.array(user, "vouchers")) {
                JsonObject v = element.getAsJsonObject();
                int type = type(v);
                if (status(v) == 1 && type > 0 && type < keys.length) {
                    counts[type]++;
                }
            }
            JsonObject data = new JsonObject();
            for (int i = 1; i < keys.length; i++) {
                data.addProperty(keys[i], String.valueOf(counts[i]));
            }
            return Reply.ok(data);
        });
        // a page of the user's vouchers (CouponListResult) in one status (1 usable, 2 used, 3 expired) and of one kind
        // (type 1-5; 0 all)
        server.onUser("/voucher/list", (req, user) -> {
            int status = req.num("status", 1);
            int type = req.num("type", 0);
            JsonArray kept = new JsonArray();
            for (JsonElement element : AccountService.array(user, "vouchers")) {
                JsonObject v = element.getAsJsonObject();
                if (status(v) == status && (type == 0 || type(v) == type)) {
                    kept.add(coupon(s, req, v, status));
                }
            }
            int limit = Math.max(1, req.num("limit", 20));
            JsonObject data = new JsonObject();
            data.add("list", AccountDetailService.slice(kept, (Math.max(1, req.num("page", 1)) - 1) * limit, limit));
            data.addProperty("total", kept.size());
            return Reply.ok(data);
        });
    }

    /** The kind of a voucher (1 platform "91" voucher when the record names none). */
    static int type(JsonObject v) {
        String type = State.str(v, "type");
        return type.isEmpty() ? 1 : Integer.parseInt(type);
    }

    /** 2 used, 3 unused but past its end, 1 usable. */
    static int status(JsonObject v) {
        String end = State.str(v, "end_time");
        return "1".equals(State.str(v, "state")) ? 2 : !end.isEmpty() && end.compareTo(State.now()) < 0 ? 3 : 1;
    }

    /** A voucher as the coupon list shows it (CouponsBean): the store or goods it is for, by its kind. */
    static JsonObject coupon(State s, Req req, JsonObject v, int status) {
        JsonObject store = s.find("stores", "id", State.str(v, "store_id"));
        JsonObject goods = s.find("goods", "id", State.str(v, "goods_id"));
        JsonObject c = new JsonObject();
        c.addProperty("id", State.str(v, "voucher_id"));
        c.addProperty("name", State.str(v, "title"));
        c.addProperty("price", State.str(v, "price"));
        c.addProperty("limit", State.str(v, "limit"));
        c.addProperty("start_time", State.str(v, "start_time"));
        c.addProperty("end_time", State.str(v, "end_time"));
        c.addProperty("desc", State.str(v, "desc"));
        c.addProperty("status", String.valueOf(status));
        c.addProperty("status_text", status == 1 ? "可使用" : status == 2 ? "已使用" : "已过期");
        c.addProperty("type", String.valueOf(type(v)));
        c.addProperty("relation", goods != null ? State.str(goods, "id") : State.str(store, "id"));
        c.addProperty("encode_id", State.str(v, "voucher_id"));
        c.addProperty("store_name", State.str(store, "name"));
        c.addProperty("goods_name", State.str(goods, "name"));
        c.addProperty("image", goods == null ? "" : req.url(State.str(goods, "img")));
        return c;
    }
}
