// Stand-in API server: the paths of com.eldetra.app.jf.net.PayMemberService (main API): the PLUS member page's banner,
// categories and goods at member prices ("member_goods": a goods id and its member price). The PLUS types on sale
// (/payMember/type) are answered by UserService, whose interface names that path.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class PayMemberService {
    private PayMemberService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        server.on("/payMember/banner", req -> Reply.ok(AdvService.adModels(s, req, "member_banner")));
        // the top categories that member goods lie in (JYVipFilterBean)
        server.on("/payMember/goods/category", req -> {
            Set<String> ids = new LinkedHashSet<>();
            for (JsonObject g : memberGoods(s)) {
                for (JsonElement c : s.list("categories")) {
                    JsonObject cat = c.getAsJsonObject();
                    if ("0".equals(State.str(cat, "parent_id")) && GoodsService.inCategory(s, g, State.str(cat, "id"))) {
                        ids.add(State.str(cat, "id"));
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (String id : ids) {
                JsonObject f = new JsonObject();
                f.addProperty("id", id);
                f.addProperty("name", State.str(s.find("categories", "id", id), "name"));
                f.addProperty("checked", false);
                list.add(f);
            }
            return Reply.ok(list);
        });
        // the header's two rows: the biggest savings (sale_goods) and the best sellers (hot_goods), three each
        server.on("/payMember/goods/adv", req -> {
            List<JsonObject> goods = memberGoods(s);
            goods.sort(Comparator.comparing((JsonObject g) -> GoodsService.money(State.str(g, "price"))
                    .subtract(memberPrice(s, g))).reversed());
            JsonObject adv = new JsonObject();
            adv.add("sale_goods", beans(s, req, goods.subList(0, Math.min(3, goods.size()))));
            goods.sort(Comparator.comparingLong((JsonObject g) -> GoodsService.num(g, "sales")).reversed());
            adv.add("hot_goods", beans(s, req, goods.subList(0, Math.min(3, goods.size()))));
            return Reply.ok(adv);
        });
        // member goods of cat_id ("" all), sorted: "" best sellers, hot views, time newest, vip_price_desc/asc
        server.on("/payMember/goods_es", req -> {
            List<JsonObject> goods = memberGoods(s);
            goods.removeIf(g -> !req.str("cat_id").isEmpty() && !GoodsService.inCategory(s, g, req.str("cat_id")));
            Comparator<JsonObject> by;
            switch (req.str("sort")) {
                case "hot":
                    by = Comparator.comparingLong((JsonObject g) -> GoodsService.num(g, "views")).reversed();
                    break;
                case "time":
                    by = Comparator.comparing((JsonObject g) -> State.str(g, "add_time")).reversed();
                    break;
                case "vip_price_desc":
                    by = Comparator.comparing((JsonObject g) -> memberPrice(s, g)).reversed();
                    break;
                case "vip_price_asc":
                    by = Comparator.comparing((JsonObject g) -> memberPrice(s, g));
                    break;
                default:
                    by = Comparator.comparingLong((JsonObject g) -> GoodsService.num(g, "sales")).reversed();
            }
            goods.sort(by);
            int from = (Math.max(1, req.num("page", 1)) - 1) * 20;
            return Reply.ok(beans(s, req, from >= goods.size() ? new ArrayList<>() : goods.subList(from, Math.min(goods.size(), from + 20))));
        });
    }

    /** The goods on sale that have a member price. */
    private static List<JsonObject> memberGoods(State s) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : GoodsService.onSale(s)) {
            if (s.find("member_goods", "goods_id", State.str(g, "id")) != null) {
                goods.add(g);
            }
        }
        return goods;
    }

    private static BigDecimal memberPrice(State s, JsonObject g) {
        return GoodsService.money(State.str(s.find("member_goods", "goods_id", State.str(g, "id")), "member_price"));
    }

    /** Goods as JYMemberGoodsDataBean: the member price as min_price, the usual price as min_old_price. */
    private static JsonArray beans(State s, Req req, List<JsonObject> goods) {
        JsonArray list = new JsonArray();
        for (JsonObject g : goods) {
            JsonObject b = new JsonObject();
            b.addProperty("id", State.str(g, "id"));
            b.addProperty("goods_id", State.str(g, "id"));
            b.addProperty("goodsname", State.str(g, "name"));
            b.addProperty("goods_image", req.url(State.str(g, "img")));
            b.addProperty("min_price", memberPrice(s, g).toPlainString());
            b.addProperty("min_old_price", State.str(g, "price"));
            list.add(b);
        }
        return list;
    }
}
