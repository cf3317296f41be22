// Stand-in API server: the paths of com.eldetra.app.jf.net.DistributionService (main API).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

final class DistributionService {
    private DistributionService() {
    }

    static void register(StubServer server) {
        server.on("/distribution/finance", req -> {
            JsonObject user = req.user();
            return user == null ? Reply.needLogin() : Reply.ok(finance(account(user)));
        });
        server.on("/distribution/cash/apply", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return Reply.needLogin();
            }
            BigDecimal price;
            try {
                price = new BigDecimal(req.str("price")).setScale(2, RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                return Reply.refused("请填写正确的金额");
            }
            if (price.signum() <= 0) {
                return Reply.refused("请填写正确的金额");
            }
            JsonObject account = account(user);
            if (price.compareTo(withdrawable(account)) > 0) {
                return Reply.refused("可提现余额不足");
            }
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("amount", price.toPlainString());
            // 0 under review, 1 paid out, 2 refused
            withdrawal.addProperty("state", 0);
            withdrawal.addProperty("addtime", State.now());
            withdrawal.addProperty("desc", "提现审核中");
            account.getAsJsonArray("withdrawals").add(withdrawal);
            return Reply.ok(null, "提现申请已提交");
        });
        server.on("/distribution/withdrawal/list", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return Reply.needLogin();
            }
            JsonArray all = account(user).getAsJsonArray("withdrawals");
            int limit = Math.max(1, req.num("limit", 20));
            int page = Math.max(1, req.num("page", 1));
            JsonArray result = new JsonArray();
            // newest first
            for (int i = all.size() - 1 - (page - 1) * limit; i >= 0 && result.size() < limit; i--) {
                result.add(all.get(i).deepCopy());
            }
            return Reply.ok(result);
        });
    }

    /** The user's distribution account: settled and pending earnings, withdrawals and shared goods. */
    static JsonObject account(JsonObject user) {
        if (!user.has("distribution") || !user.get("distribution").isJsonObject()) {
            user.add("distribution", new JsonObject());
        }
        JsonObject account = user.getAsJsonObject("distribution");
        for (String key : new String[]{"withdrawals", "orders", "shares"}) {
            if (!account.has(key)) {
                account.add(key, new JsonArray());
            }
        }
        return account;
    }

    private static BigDecimal money(JsonObject object, String key) {
        String value = State.str(object, key);
        return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    /** Commission of the distribution orders in the given state (1 settled, 0 waiting). */
    private static BigDecimal commission(JsonObject account, int state) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement order : account.getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("state").getAsInt() == state) {
                sum = sum.add(money(order.getAsJsonObject(), "commission"));
            }
        }
        return sum;
    }

    private static BigDecimal withdrawn(JsonObject account, int state) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement withdrawal : account.getAsJsonArray("withdrawals")) {
            if (withdrawal.getAsJsonObject().get("state").getAsInt() == state) {
                sum = sum.add(money(withdrawal.getAsJsonObject(), "amount"));
            }
        }
        return sum;
    }

    private static BigDecimal withdrawable(JsonObject account) {
        return commission(account, 1).subtract(withdrawn(account, 0)).subtract(withdrawn(account, 1));
    }

    private static int countOn(JsonArray items, String day) {
        int count = 0;
        for (JsonElement item : items) {
            if (State.str(item.getAsJsonObject(), "addtime").startsWith(day)) {
                count++;
            }
        }
        return count;
    }

    static JsonObject finance(JsonObject account) {
        BigDecimal balance = commission(account, 1).subtract(withdrawn(account, 1));
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L));
        JsonObject finance = new JsonObject();
        finance.addProperty("withdrawable_balance", withdrawable(account).setScale(2).toPlainString());
        finance.addProperty("balance", balance.setScale(2).toPlainString());
        finance.addProperty("wait_settlement_money", commission(account, 0).setScale(2).toPlainString());
        finance.addProperty("withdrawing_money", withdrawn(account, 0).setScale(2).toPlainString());
        finance.addProperty("account_balance", balance.setScale(2).toPlainString());
        finance.addProperty("after_account_balance", commission(account, 0).setScale(2).toPlainString());
        finance.addProperty("manager_yesterday_pub", countOn(account.getAsJsonArray("shares"), yesterday));
        finance.addProperty("manager_yesterday_order", countOn(account.getAsJsonArray("orders"), yesterday));
        return finance;
    }
}
