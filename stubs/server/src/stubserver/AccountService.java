// Stand-in API server: the paths of com.eldetra.app.jf.net.AccountService (main API).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Registers the wallet, account-cancel, points-log and order-count routes on the server. Each
 * route reads or writes the signed-in user's JSON object held in the server state. The array
 * helper gives handlers an empty array for a missing or non-array key without storing it on the
 * user.
 */
final class AccountService {
    private AccountService() {
    }

    static void register(StubServer server) {
        // The shared state is used here only to look up goods by id for the changed-price count.
        State s = server.st();
        // the wallet (AccountMainModel): balance, conbalance, points and store_id of the user, money in and out today from its finance logs
        server.onUser("/finance/info", (req, user) -> {
            // Date type 0 keeps only logs whose time starts with today's date, so price_in and
            // price_out are today's totals: logs of +50 and -20 today give 50.00 and 20.00. The
            // balance fields are then added to that same object.
            JsonObject data = AccountDetailService.sums(AccountDetailService.logs(user, "0", "", "", "", ""));
            // An unset balance, stored as an empty string, is reported as 0.00 instead of empty.
            data.addProperty("balance", State.str(user, "balance").isEmpty() ? "0.00" : State.str(user, "balance"));
            data.addProperty("conbalance", State.str(user, "conbalance").isEmpty() ? "0.00" : State.str(user, "conbalance"));
            data.addProperty("point", State.str(user, "user_point"));
            // Only whether a pay password is set goes out, as 1 or 0, never the password itself.
            data.addProperty("is_paypsd", State.str(user, "pay_password").isEmpty() ? "0" : "1");
            data.addProperty("store_id", State.str(user, "store_id"));
            return Reply.ok(data);
        });
        // the user's application to cancel the account: under review (member_cancel status 0) until the platform decides
        server.onUser("/login/cancel", (req, user) -> {
            // A pending application (status 0) blocks a second one; any other status lets a new
            // application overwrite the stored record.
            if ("0".equals(State.str(user.has("member_cancel") ? user.getAsJsonObject("member_cancel") : null, "status"))) {
                return Reply.refused("注销申请审核中");
            }
            JsonObject cancel = new JsonObject();
            cancel.addProperty("status", "0");
            cancel.addProperty("refuse_message", "");
            cancel.addProperty("apply_time", State.now());
            user.add("member_cancel", cancel);
            return Reply.ok(null, "注销申请已提交");
        });
        // No time field is named, so the month filter keeps every points log, and the page is
        // taken from the newest.
        server.on("/finance/points/logs", req -> AccountDetailService.page(req, "point_logs", req.num("page", 1)));
        // the counts of the "me" page (AccountTabNumBean) from the user's orders, refunds, vouchers and lists;
        // is_distribution=1 counts the distribution orders only
        server.onUser("/order/count", (req, user) -> {
            // With is_distribution=1, the order, refund and receive counts skip orders not flagged
            // as distribution. Vouchers, follows, collects and traces are still counted in full.
            boolean distribution = "1".equals(req.str("is_distribution"));
            int pay = 0;
            int send = 0;
            int rec = 0;
            int eva = 0;
            JsonArray abnormal = new JsonArray();
            // One pass counts order states 10, 20 and 30 into order_pay, order_send and order_rec.
            // State 40 counts into order_eva only while evaluation_state is not 1, and other
            // states are counted nowhere.
            for (JsonElement element : array(user, "orders")) {
                JsonObject order = element.getAsJsonObject();
                if (distribution && !"1".equals(State.str(order, "is_distribution"))) {
                    continue;
                }
                switch (State.str(order, "order_state")) {
                    case "10":
                        pay++;
                        break;
                    case "20":
                        send++;
                        break;
                    case "30":
                        rec++;
                        break;
                    case "40":
                        if (!"1".equals(State.str(order, "evaluation_state"))) {
                            eva++;
                        }
                        break;
                    default:
                        break;
                }
                // Each order with an abnormal object adds a copy tagged with the order's pay_sn as
                // paySn, so the stored order is left unchanged.
                if (order.has("abnormal") && order.get("abnormal").isJsonObject()) {
                    JsonObject a = order.getAsJsonObject("abnormal").deepCopy();
                    a.addProperty("paySn", State.str(order, "pay_sn"));
                    abnormal.add(a);
                }
            }
            int refund = 0;
            for (JsonElement element : array(user, "refunds")) {
                String state = State.str(element.getAsJsonObject(), "refund_state");
                // For the distribution count, a refund is matched to its order by order_sn, with
                // the last match winning. It is skipped unless that order is a distribution order,
                // which rescans every order for each refund.
                if (distribution) {
                    JsonObject order = null;
                    for (JsonElement o : array(user, "orders")) {
                        if (State.str(o.getAsJsonObject(), "order_sn").equals(State.str(element.getAsJsonObject(), "order_sn"))) {
                            order = o.getAsJsonObject();
                        }
                    }
                    if (!"1".equals(State.str(order, "is_distribution"))) {
                        continue;
                    }
                }
                // 1 applied, 2 being handled; 3 done, 4 refused
                if ("1".equals(state) || "2".equals(state)) {
                    refund++;
                }
            }
            // State.now() and end_time are compared as text, so a voucher counts while its state
            // is 0 and its end is empty or not earlier than now.
            String now = State.now();
            int vouchers = 0;
            for (JsonElement element : array(user, "vouchers")) {
                JsonObject v = element.getAsJsonObject();
                String end = State.str(v, "end_time");
                if ("0".equals(State.str(v, "state")) && (end.isEmpty() || end.compareTo(now) >= 0)) {
                    vouchers++;
                }
            }
            // collected goods whose price is no longer the one they were collected at
            int changed = 0;
            for (JsonElement element : array(user, "collect_goods")) {
                // Entries that are not objects cannot hold a goods_id and are skipped here, though
                // collect_num below still counts them.
                if (!element.isJsonObject()) {
                    continue;
                }
                // An item counts as changed only when its goods still exist, it recorded a
                // parseable collect_price, and that amount differs from the goods' current price.
                // BigDecimal compareTo ignores scale, so 10.0 and 10.00 count as equal.
                JsonObject goods = s.find("goods", "id", State.str(element.getAsJsonObject(), "goods_id"));
                String was = State.str(element.getAsJsonObject(), "collect_price");
                if (goods != null && !was.isEmpty() && GoodsService.money(was) != null
                        && GoodsService.money(was).compareTo(GoodsService.money(State.str(goods, "price"))) != 0) {
                    changed++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("order_pay", String.valueOf(pay));
            data.addProperty("order_send", String.valueOf(send));
            data.addProperty("order_rec", String.valueOf(rec));
            data.addProperty("order_eva", String.valueOf(eva));
            data.addProperty("order_refund", String.valueOf(refund));
            // follow_num, collect_num and trace_num are plain array sizes, with no filter on state
            // or type.
            data.addProperty("follow_num", String.valueOf(array(user, "follow_stores").size()));
            data.addProperty("collect_num", String.valueOf(array(user, "collect_goods").size()));
            data.addProperty("voucher_num", String.valueOf(vouchers));
            data.addProperty("trace_num", String.valueOf(array(user, "traces").size()));
            data.addProperty("check_status", State.str(user, "check_status"));
            // checkRec repeats the to-receive count.
            data.addProperty("checkRec", String.valueOf(rec));
            data.add("abnormal_list", abnormal);
            data.addProperty("collect_change_num", String.valueOf(changed));
            return Reply.ok(data);
        });
    }

    /** The user's array under key, or an empty one. */
    static JsonArray array(JsonObject user, String key) {
        // Unlike AddressService.list, a missing key is not added to the user, so counting leaves
        // the state unchanged.
        return user.has(key) && user.get(key).isJsonArray() ? user.getAsJsonArray(key) : new JsonArray();
    }
}
