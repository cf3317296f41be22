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
        server.onUser("/distribution/cash/apply", (req, user) -> {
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
        server.onUser("/distribution/withdrawal/list", (req, user) -> {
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
        // the tags a distribution listing's share picture may carry and where (DisData)
        server.on("/distribution/tags", req -> {
            if (server.st().find("goods", "id", req.str("goods_id")) == null) {
                return Reply.refused("商品不存在");
            }
            JsonObject data = new JsonObject();
            data.add("tag", server.st().object("distribution_tags").get("tag").deepCopy());
            data.add("tag_position", server.st().object("distribution_tags").get("tag_position").deepCopy());
            return Reply.ok(data);
        });
        // a distribution listing of a goods (DisCreateBean): kept in the user's shared goods; the answer is its share
        // picture
        server.onUser("/distribution/create", (req, user) -> {
            JsonObject goods = server.st().find("goods", "id", req.str("goods_id"));
            if (goods == null) {
                return Reply.refused("商品不存在");
            }
            if (req.str("goods_name").isEmpty()) {
                return Reply.refused("请填写商品名称");
            }
            JsonArray shares = account(user).getAsJsonArray("shares");
            JsonObject share = new JsonObject();
            share.addProperty("id", String.valueOf(shares.size() + 1));
            for (String key : new String[]{"goods_id", "goods_name", "tag_name", "tag_position", "specs"}) {
                share.addProperty(key, req.str(key));
            }
            share.addProperty("state", "1");
            share.addProperty("addtime", State.now());
            share.addProperty("share_img", "/media/share-" + State.str(goods, "id") + "-" + shares.size() + ".png");
            shares.add(share);
            return Reply.ok(req.url(State.str(share, "share_img")), "创建成功");
        });
        // the user's shared goods (DistributionForward), newest first
        server.onUser("/distribution/share/list", (req, user) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : account(user).getAsJsonArray("shares")) {
                JsonObject share = e.getAsJsonObject();
                JsonObject goods = server.st().find("goods", "id", State.str(share, "goods_id"));
                JsonObject f = new JsonObject();
                f.addProperty("id", State.str(share, "id"));
                f.addProperty("goods_id", State.str(share, "goods_id"));
                f.addProperty("goods_name", State.str(share, "goods_name"));
                f.addProperty("goods_img", req.url(State.str(goods, "img")));
                f.addProperty("distribution_time", State.str(share, "addtime"));
                f.addProperty("distribution_goods_state", State.str(share, "state"));
                f.addProperty("goods_price", State.str(goods, "price"));
                f.addProperty("share_img", req.url(State.str(share, "share_img")));
                // the data's goods come in one pattern, in the sizes of their specs
                f.addProperty("color_num", goods == null ? "0" : "1");
                f.addProperty("chicun_num", String.valueOf(goods == null ? 0 : GoodsService.specs(goods).size()));
                list.add(f);
            }
            int limit = Math.max(1, req.num("limit", 20));
            return Reply.ok(AccountDetailService.slice(list, (Math.max(1, req.num("page", 1)) - 1) * limit, limit));
        });
        server.onUser("/distribution/share/del", (req, user) -> {
            java.util.List<String> ids = java.util.Arrays.asList(req.str("ids").split(","));
            JsonArray shares = account(user).getAsJsonArray("shares");
            int before = shares.size();
            for (int i = shares.size() - 1; i >= 0; i--) {
                if (ids.contains(State.str(shares.get(i).getAsJsonObject(), "id"))) {
                    shares.remove(i);
                }
            }
            return shares.size() == before ? Reply.refused("请选择要删除的商品") : Reply.ok(null, "删除成功");
        });
        // 上架/下架 of the user's shared goods: state "0" on sale, "1" off sale, as the list answers it
        server.onUser("/distribution/share/state/change", (req, user) -> {
            java.util.List<String> ids = java.util.Arrays.asList(req.str("ids").split(","));
            String state = req.str("state");
            if (!state.equals("0") && !state.equals("1")) {
                return Reply.refused("操作失败请重试！");
            }
            int changed = 0;
            for (JsonElement e : account(user).getAsJsonArray("shares")) {
                if (ids.contains(State.str(e.getAsJsonObject(), "id"))) {
                    e.getAsJsonObject().addProperty("state", state);
                    changed++;
                }
            }
            return changed == 0 ? Reply.refused("请选择要操作的商品") : Reply.ok(null, "操作成功");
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
        // the commission of yesterday's distribution orders (the app shows it as a price)
        BigDecimal yesterdayCommission = BigDecimal.ZERO;
        for (JsonElement order : account.getAsJsonArray("orders")) {
            if (State.str(order.getAsJsonObject(), "addtime").startsWith(yesterday)) {
                yesterdayCommission = yesterdayCommission.add(money(order.getAsJsonObject(), "commission"));
            }
        }
        finance.addProperty("manager_yesterday_order", yesterdayCommission.setScale(2).toPlainString());
        return finance;
    }
}
