// Stand-in API server: the paths of com.eldetra.app.jf.net.AccountDetailService (main API), with /finance/logs of
// AccountService and /finance/deposit/list of UserService. A recharge is a payment: it answers unpaid.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AccountDetailService {
    private AccountDetailService() {
    }

    static void register(StubServer server) {
        // the user's money logs (lg_av_amount signed): a page as a list, or from "start" as {list, price_in, price_out}
        server.on("/finance/logs", req -> {
            JsonObject user = req.user();
            if (user == null || req.param("start") == null) {
                return user == null ? Reply.needLogin() : page(req, "finance_logs", req.num("page", 1));
            }
            int limit = req.num("limit", 20);
            JsonObject data = sums(user);
            data.add("list", slice(AccountService.array(user, "finance_logs"), req.num("start", 0), limit));
            return Reply.ok(data);
        });
        server.on("/finance/recharge", PayService::unpaid);
        server.on("/finance/recharge/logs", req -> page(req, "recharges", req.num("page", 1)));
        server.on("/finance/deposit/list", req -> page(req, "deposits", req.num("page", 1)));
    }

    /** price_in and price_out: the sums of the user's positive and negative finance logs. */
    static JsonObject sums(JsonObject user) {
        double in = 0;
        double out = 0;
        for (JsonElement e : AccountService.array(user, "finance_logs")) {
            double v = Double.parseDouble(State.str(e.getAsJsonObject(), "lg_av_amount"));
            in += Math.max(v, 0);
            out -= Math.min(v, 0);
        }
        JsonObject data = new JsonObject();
        data.addProperty("price_in", String.format("%.2f", in));
        data.addProperty("price_out", String.format("%.2f", out));
        return data;
    }

    /** Page page (from 1, "limit" a page) of the user's array key, newest first. */
    static Reply page(Req req, String key, int page) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.needLogin();
        }
        int limit = req.num("limit", 20);
        return Reply.ok(slice(AccountService.array(user, key), (page - 1) * limit, limit));
    }

    static JsonArray slice(JsonArray all, int from, int limit) {
        JsonArray part = new JsonArray();
        for (int i = all.size() - 1 - Math.max(from, 0); i >= 0 && part.size() < limit; i--) {
            part.add(all.get(i));
        }
        return part;
    }
}
