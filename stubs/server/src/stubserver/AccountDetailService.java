// Stand-in API server: the paths of com.eldetra.app.jf.net.AccountDetailService (main API), with /finance/logs of
// AccountService and /finance/deposit/list of UserService. A recharge is an unpaid recharge order: the pay calls that
// would pay it answer unpaid, so the balance stays.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AccountDetailService {
    private AccountDetailService() {
    }

    static void register(StubServer server) {
        // the user's money logs (lg_av_amount signed, balance after it), filtered by month ("yyyy-M"), date_type (0 today,
        // 1 this month, 2 this year), start_time/end_time (days) and log_type (1 money in, 2 money out): a page as a
        // list, or from "start" as {list, price_in, price_out} with the sums of the filtered logs
        server.onUser("/finance/logs", (req, user) -> {
            JsonArray logs = logs(user, req.str("date_type"), req.str("log_type"), req.str("month"),
                    day(req.str("start_time")), day(req.str("end_time")));
            int limit = req.num("limit", 20);
            if (req.param("start") == null) {
                return Reply.ok(slice(logs, (req.num("page", 1) - 1) * limit, limit));
            }
            JsonObject data = sums(logs);
            data.add("list", slice(logs, req.num("start", 0), limit));
            return Reply.ok(data);
        });
        // a recharge order of price (unpaid, status 0) for the pay center or the WeChat mini program to pay: {id}
        server.onUser("/finance/recharge", (req, user) -> {
            java.math.BigDecimal price = GoodsService.money(req.str("price"));
            if (price == null || price.signum() <= 0) {
                return Reply.refused("请输入正确的充值金额");
            }
            if (!user.has("recharges")) {
                user.add("recharges", new JsonArray());
            }
            JsonArray recharges = user.getAsJsonArray("recharges");
            JsonObject recharge = new JsonObject();
            recharge.addProperty("id", String.valueOf(recharges.size() + 1));
            recharge.addProperty("sn", "C" + State.now().replaceAll("\\D", "") + recharges.size());
            recharge.addProperty("price", price.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            recharge.addProperty("add_time", State.now());
            recharge.addProperty("pay_time", "");
            recharge.addProperty("status", "0");
            recharge.addProperty("pay_type", "");
            recharge.addProperty("relation_pay_id", req.str("relation_pay_id"));
            recharge.addProperty("relation_pay_type", req.str("relation_pay_type"));
            recharges.add(recharge);
            JsonObject data = new JsonObject();
            data.addProperty("id", State.str(recharge, "id"));
            return Reply.ok(data);
        });
        server.on("/finance/recharge/logs", req -> page(req, "recharges", "add_time", req.num("page", 1)));
        server.on("/finance/deposit/list", req -> page(req, "deposits", "created_time", req.num("page", 1)));
    }

    /** The user's finance logs that the filters keep (empty filters keep all), each with its balance after it. */
    static JsonArray logs(JsonObject user, String dateType, String logType, String month, String from, String to) {
        String today = State.now().substring(0, 10);
        String prefix = "0".equals(dateType) ? today : "1".equals(dateType) ? today.substring(0, 7)
                : "2".equals(dateType) ? today.substring(0, 4) : month(month);
        JsonArray kept = new JsonArray();
        for (JsonElement e : AccountService.array(user, "finance_logs")) {
            JsonObject log = e.getAsJsonObject().deepCopy();
            String time = State.str(log, "lg_add_time");
            double v = Double.parseDouble(State.str(log, "lg_av_amount"));
            if (!time.startsWith(prefix) || (!from.isEmpty() && time.compareTo(from) < 0)
                    || (!to.isEmpty() && time.substring(0, 10).compareTo(to) > 0)
                    || ("1".equals(logType) && v < 0) || ("2".equals(logType) && v > 0)) {
                continue;
            }
            log.addProperty("balance", State.str(log, "finance_balance"));
            kept.add(log);
        }
        return kept;
    }

    /** price_in and price_out: the sums of the positive and negative logs. */
    static JsonObject sums(JsonArray logs) {
        double in = 0;
        double out = 0;
        for (JsonElement e : logs) {
            double v = Double.parseDouble(State.str(e.getAsJsonObject(), "lg_av_amount"));
            in += Math.max(v, 0);
            out -= Math.min(v, 0);
        }
        JsonObject data = new JsonObject();
        data.addProperty("price_in", String.format("%.2f", in));
        data.addProperty("price_out", String.format("%.2f", out));
        return data;
    }

    /** "yyyy-M" (as the month pickers send it) as the "yyyy-MM" its times start with; "" for none. */
    static String month(String month) {
        String[] parts = month.split("\\D+");
        return parts.length < 2 ? "" : String.format("%s-%02d", parts[0], Integer.parseInt(parts[1]));
    }

    /** A day picked in any "y m d" form as "yyyy-MM-dd"; "" for none. */
    static String day(String day) {
        String[] parts = day.split("\\D+");
        return parts.length < 3 ? "" : String.format("%s-%02d-%02d", parts[0], Integer.parseInt(parts[1]),
                Integer.parseInt(parts[2]));
    }

    /** Page page (from 1, "limit" a page) of the user's array key, newest first. */
    static Reply page(Req req, String key, int page) {
        return page(req, key, null, page);
    }

    /** The same of the items whose time field lies in the request's month ("yyyy-M"), when it names one. */
    static Reply page(Req req, String key, String time, int page) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.needLogin();
        }
        int limit = req.num("limit", 20);
        String month = time == null ? "" : month(req.str("month"));
        JsonArray kept = new JsonArray();
        for (JsonElement e : AccountService.array(user, key)) {
            if (State.str(e.getAsJsonObject(), time == null ? "" : time).startsWith(month)) {
                kept.add(e);
            }
        }
        return Reply.ok(slice(kept, (page - 1) * limit, limit));
    }

    static JsonArray slice(JsonArray all, int from, int limit) {
        JsonArray part = new JsonArray();
        for (int i = all.size() - 1 - Math.max(from, 0); i >= 0 && part.size() < limit; i--) {
            part.add(all.get(i));
        }
        return part;
    }
}
