// Stand-in API server: the paths of com.eldetra.app.jf.net.GoodsService (main API; /goods/list scene_type 4 lists the
// member goods, 9 the red-packet goods, 10 the self-run ones); /goods/list also answers the
// same path of ShoppingCartService and DeepSearchService. The goods helpers here (on sale, specs, list items) serve the
// other services' goods too.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class GoodsService {
    private GoodsService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // the goods filter groups (SelectTypeModel with its ListModel items), none chosen
        server.on("/goods/select/tags", req -> {
            JsonArray groups = s.list("goods_select_tags").deepCopy();
            for (JsonElement group : groups) {
                JsonObject g = group.getAsJsonObject();
                g.addProperty("totaltitle", "");
                if (g.has("list")) {
                    for (JsonElement item : g.getAsJsonArray("list")) {
                        item.getAsJsonObject().addProperty("checked", false);
                    }
                }
            }
            return Reply.ok(groups);
        });
        // the top categories (CategoryNewModel): their sub-categories, best-selling goods and stores' class
        // (relate_shopclass: the category itself, the class_id by which /store/list keeps the stores selling in it)
        server.on("/goods/category", req -> {
            JsonArray result = new JsonArray();
            for (JsonElement element : s.list("categories")) {
                JsonObject cat = element.getAsJsonObject();
                if (!"0".equals(State.str(cat, "parent_id"))) {
                    continue;
                }
                String id = State.str(cat, "id");
                JsonObject m = new JsonObject();
                m.addProperty("id", id);
                m.addProperty("name", State.str(cat, "name"));
                m.addProperty("img", req.url(State.str(cat, "img")));
                m.addProperty("relate_shopclass", id);
                JsonArray children = new JsonArray();
                for (JsonElement c : s.list("categories")) {
                    JsonObject child = c.getAsJsonObject();
                    if (id.equals(State.str(child, "parent_id"))) {
                        JsonObject b = new JsonObject();
                        b.addProperty("id", State.str(child, "id"));
                        b.addProperty("catid", State.str(child, "id"));
                        b.addProperty("name", State.str(child, "name"));
                        b.addProperty("img", req.url(State.str(child, "img")));
                        children.add(b);
                    }
                }
                m.add("lists", children);
                List<JsonObject> goods = new ArrayList<>();
                for (JsonObject g : onSale(s)) {
                    if (inCategory(s, g, id)) {
                        goods.add(g);
                    }
                }
                goods.sort(Comparator.comparingLong((JsonObject g) -> num(g, "sales")).reversed());
                JsonArray top = new JsonArray();
                for (JsonObject g : goods.subList(0, Math.min(3, goods.size()))) {
                    JsonObject b = new JsonObject();
                    b.addProperty("goods_id", State.str(g, "id"));
                    b.addProperty("goods_image", req.url(pictures(g).get(0)));
                    b.addProperty("goods_price", State.str(g, "price"));
                    b.addProperty("goodsname_91", State.str(g, "name"));
                    top.add(b);
                }
                m.add("goods_list", top);
                result.add(m);
            }
            return Reply.ok(result);
        });
        server.on("/goods/list", req -> goodsList(s, req));
        // the words (SearchMatchBean) that complete what is typed: goods and category names (class goods) or store names
        server.on("/goods/search/matches", req -> {
            String typed = req.str("keywords").toLowerCase();
            Set<String> words = new java.util.LinkedHashSet<>();
            if (!typed.isEmpty()) {
                List<JsonObject> named = new ArrayList<>();
                if ("store".equals(req.str("class"))) {
                    s.list("stores").forEach(e -> named.add(e.getAsJsonObject()));
                } else {
                    s.list("categories").forEach(e -> named.add(e.getAsJsonObject()));
                    named.addAll(onSale(s));
                }
                for (JsonObject o : named) {
                    if (State.str(o, "name").toLowerCase().contains(typed)) {
                        words.add(State.str(o, "name"));
                    }
                }
            }
            JsonArray result = new JsonArray();
            for (String word : words) {
                JsonObject m = new JsonObject();
                m.addProperty("text", word);
                result.add(m);
            }
            return Reply.ok(result);
        });
        // the goods page's pop-up advert was tapped: counted on the goods
        server.on("/goods/pop/click", req -> {
            JsonObject g = s.find("goods", "id", req.str("goods_id"));
            if (g == null) {
                return Reply.refused("商品不存在");
            }
            g.addProperty("pop_clicks", num(g, "pop_clicks") + 1);
            return Reply.ok(null);
        });
    }

    // ---- the goods list (GoodModel): filters, order and page from the request

    static Reply goodsList(State s, Req req) throws java.io.IOException {
        List<JsonObject> goods = new ArrayList<>();
        String ids = req.str("goods_ids");
        if (!ids.isEmpty()) {
            // the goods asked for, in the order asked
            for (String id : ids.split(",")) {
                JsonObject g = s.find("goods", "id", id.trim());
                if (g != null && onSale(g)) {
                    goods.add(g);
                }
            }
        } else {
            goods.addAll(onSale(s, CHANNELS.getOrDefault(req.str("scene_type"), "")));
        }
        if (!req.str("goods_image").isEmpty() && ids.isEmpty()) {
            // photo search: the goods whose pictures look like the one sent (mean colour), the likest first
            goods = lookAlike(s, req.str("goods_image"), goods);
        }
        String search = req.str("search");
        if (!search.isEmpty()) {
            logSearch(s, search);
        }
        Set<String> inCart = new HashSet<>();
        JsonObject user = req.user();
        if ("3".equals(req.str("scene_type")) && user != null && user.has("cart")) {
            // the cart's recommendations: goods not in the cart yet
            for (JsonElement item : user.getAsJsonArray("cart")) {
                inCart.add(State.str(item.getAsJsonObject(), "goods_id"));
            }
        }
        Map<String, List<JsonObject>> chosen = chosenTags(s, req.str("attr_value_ids") + "," + req.str("attr_value_id"));
        BigDecimal min = money(req.str("min_price"));
        BigDecimal max = money(req.str("max_price"));
        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject g : goods) {
            BigDecimal price = money(State.str(g, "price"));
            if (!search.isEmpty() && !matchesSearch(s, g, search)
                    || !req.str("catid").isEmpty() && !inCategory(s, g, req.str("catid"))
                    || !req.str("category_id").isEmpty() && !inCategory(s, g, req.str("category_id"))
                    || !req.str("store_id").isEmpty() && !req.str("store_id").equals(State.str(g, "store_id"))
                    || min != null && price.compareTo(min) < 0 || max != null && price.compareTo(max) > 0
                    || !req.str("size_value").isEmpty() && !contains(g, "sizes", req.str("size_value"))
                    || "1".equals(req.str("is_cloud_house")) && num(g, "is_cloud_house") != 1
                    || !req.str("time").isEmpty() && !newerThan(g, req.num("time", 0))
                    || inCart.contains(State.str(g, "id"))
                    || "9".equals(req.str("scene_type")) && !listed(s, "hongbao", g)
                    || "10".equals(req.str("scene_type")) && !listed(s, "self_run", g)
                    || "4".equals(req.str("scene_type")) && s.find("member_goods", "goods_id", State.str(g, "id")) == null
                    || !matchesTags(s, g, chosen)) {
                continue;
            }
            matched.add(g);
        }
        if ("4".equals(req.str("sort"))) {
            // the store's 价格 tab sends codes: sort 4 the price, order 2 high to low (JYShopDetailAllGoodsFragment.kt:282)
            sort(matched, "price", "2".equals(req.str("order")) ? "desc" : "asc", false);
        } else {
            sort(matched, req.str("order"), req.str("sort"), ids.isEmpty() && req.str("goods_image").isEmpty());
        }
        int limit = Math.max(1, req.num("limit", 20));
        int page = Math.max(1, req.num("page", 1));
        if ("7".equals(req.str("scene_type"))) {
            // the fabric lists parse MianliaoGoodsListModel
            return Reply.ok(FabricService.goodsList(s, req, matched, page, limit));
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < matched.size() && items.size() < limit; i++) {
            items.add(dataBean(s, req, matched.get(i)));
        }
        JsonObject model = new JsonObject();
        model.add("goods", items);
        model.add("attr", attrs(s, matched));
        String catId = req.str("catid").isEmpty() ? req.str("category_id") : req.str("catid");
        JsonObject cat = s.find("categories", "id", catId);
        if (cat != null) {
            JsonObject category = new JsonObject();
            category.addProperty("id", catId);
            category.addProperty("name", State.str(cat, "name"));
            category.addProperty("title", State.str(cat, "name"));
            model.add("category", category);
        }
        // the search adverts and the two above a keyword search's goods (advTop) are the clothing goods' (a channel's
        // list has none), on its first page only
        boolean adverts = !search.isEmpty() && page == 1 && !CHANNELS.containsKey(req.str("scene_type"));
        model.add("adv", adverts ? AdvService.adModels(s, req, "search") : new JsonArray());
        model.add("advTop", adverts ? AdvService.adModels(s, req, "search_top") : new JsonArray());
        model.addProperty("show_privacy_note", "0");
        if (!req.str("goods_image").isEmpty()) {
            // the photo search's category chips (PicSearchFilterBean): the categories of the goods found
            JsonArray cats = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (JsonObject g : matched) {
                JsonObject c = s.find("categories", "id", State.str(g, "cat_id"));
                if (c != null && seen.add(State.str(c, "id"))) {
                    JsonObject chip = new JsonObject();
                    chip.addProperty("id", Long.parseLong(State.str(c, "id")));
                    chip.addProperty("name", State.str(c, "name"));
                    cats.add(chip);
                }
            }
            model.add("cat_list", cats);
        }
        return Reply.ok(model);
    }

    /** How near two colours may be for two pictures to look alike. */
    static final int LIKENESS = 24;

    /** The goods with a picture whose colour lies within LIKENESS of the sent picture's, the nearest first. */
    static List<JsonObject> lookAlike(State s, String image, List<JsonObject> goods) throws java.io.IOException {
        int sent = Media.meanColour(s, image);
        Map<JsonObject, Double> near = new LinkedHashMap<>();
        for (JsonObject g : goods) {
            for (String picture : pictures(g)) {
                int c = sent < 0 ? -1 : Media.meanColour(s, picture);
                if (c >= 0) {
                    double d = Math.sqrt(Math.pow((c >> 16) - (sent >> 16), 2) + Math.pow((c >> 8 & 0xff) - (sent >> 8 & 0xff), 2)
                            + Math.pow((c & 0xff) - (sent & 0xff), 2));
                    if (d <= LIKENESS && d < near.getOrDefault(g, Double.MAX_VALUE)) {
                        near.put(g, d);
                    }
                }
            }
        }
        List<JsonObject> result = new ArrayList<>(near.keySet());
        result.sort(Comparator.comparingDouble(near::get));
        return result;
    }

    /** The goods' pictures: its img, else two placeholders named after it (/media/goods-<id>-<n>.png). */
    static List<String> pictures(JsonObject g) {
        List<String> pictures = new ArrayList<>();
        if (!State.str(g, "img").isEmpty()) {
            pictures.add(State.str(g, "img"));
        } else {
            pictures.add("/media/goods-" + State.str(g, "id") + "-1.png");
            pictures.add("/media/goods-" + State.str(g, "id") + "-2.png");
        }
        return pictures;
    }

    /** The searched words count towards the hot words (/adv/search). */
    static void logSearch(State s, String search) {
        JsonObject word = s.find("hot_words", "word", search);
        if (word == null) {
            word = new JsonObject();
            word.addProperty("word", search);
            word.addProperty("count", 0);
            s.list("hot_words").add(word);
        }
        word.addProperty("count", num(word, "count") + 1);
    }

    /** Every word of search is in the goods' name, its category's name or its store's name. */
    static boolean matchesSearch(State s, JsonObject g, String search) {
        JsonObject cat = s.find("categories", "id", State.str(g, "cat_id"));
        JsonObject store = s.find("stores", "id", State.str(g, "store_id"));
        String text = (State.str(g, "name") + " " + State.str(cat, "name") + " " + State.str(store, "name")).toLowerCase();
        for (String word : search.toLowerCase().split("\\s+")) {
            if (!word.isEmpty() && !text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** The filter choices (items of /goods/select/tags) by their group's id. */
    static Map<String, List<JsonObject>> chosenTags(State s, String ids) {
        Map<String, List<JsonObject>> chosen = new LinkedHashMap<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            for (JsonElement group : s.list("goods_select_tags")) {
                JsonObject g = group.getAsJsonObject();
                for (JsonElement item : g.getAsJsonArray("list")) {
                    if (id.trim().equals(State.str(item.getAsJsonObject(), "id"))) {
                        JsonObject choice = item.getAsJsonObject().deepCopy();
                        choice.addProperty("group_type", State.str(g, "type"));
                        chosen.computeIfAbsent(State.str(g, "id"), k -> new ArrayList<>()).add(choice);
                    }
                }
            }
        }
        return chosen;
    }

    /** Any choice of a group matches, and every group does: type 1 a category, type 2 a price range "min-max", else the goods' attribute values. */
    static boolean matchesTags(State s, JsonObject g, Map<String, List<JsonObject>> chosen) {
        for (List<JsonObject> choices : chosen.values()) {
            boolean any = false;
            for (JsonObject choice : choices) {
                String type = State.str(choice, "group_type");
                if ("1".equals(type)) {
                    any |= inCategory(s, g, State.str(choice, "id"));
                } else if ("2".equals(type)) {
                    String[] range = (State.str(choice, "name") + " ").split("-");
                    BigDecimal price = money(State.str(g, "price"));
                    BigDecimal low = money(range[0].trim());
                    BigDecimal high = range.length > 1 ? money(range[1].trim()) : null;
                    any |= (low == null || price.compareTo(low) >= 0) && (high == null || price.compareTo(high) < 0);
                } else {
                    any |= contains(g, "attr_value_ids", State.str(choice, "id"));
                }
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    /** The attribute groups (AttrBean) with the values the matched goods have. */
    static JsonArray attrs(State s, List<JsonObject> matched) {
        JsonArray attrs = new JsonArray();
        for (JsonElement group : s.list("goods_select_tags")) {
            JsonObject g = group.getAsJsonObject();
            JsonArray values = new JsonArray();
            for (JsonElement item : g.getAsJsonArray("list")) {
                String id = State.str(item.getAsJsonObject(), "id");
                for (JsonObject goods : matched) {
                    if (matchesTags(s, goods, chosenTags(s, id))) {
                        JsonObject v = new JsonObject();
                        v.addProperty("attr_value_id", id);
                        v.addProperty("attr_value_name", State.str(item.getAsJsonObject(), "title"));
                        values.add(v);
                        break;
                    }
                }
            }
            if (values.size() > 0) {
                JsonObject a = new JsonObject();
                a.addProperty("attr_id", State.str(g, "id"));
                a.addProperty("attr_name", State.str(g, "title"));
                a.addProperty("app_show", "1");
                a.add("value", values);
                attrs.add(a);
            }
        }
        return attrs;
    }

    /** order: price, view, sales or time; sort asc or desc. No order: best-selling first (goods asked for by id: as asked). */
    static void sort(List<JsonObject> goods, String order, String sort, boolean byDefault) {
        Comparator<JsonObject> by;
        switch (order) {
            case "price":
                by = Comparator.comparing((JsonObject g) -> money(State.str(g, "price")));
                break;
            case "view":
            case "hit":
                by = Comparator.comparingLong((JsonObject g) -> num(g, "views"));
                break;
            case "time":
                by = Comparator.comparing((JsonObject g) -> State.str(g, "add_time"));
                break;
            case "sales":
                by = Comparator.comparingLong((JsonObject g) -> num(g, "sales"));
                break;
            default:
                if (!byDefault) {
                    return;
                }
                by = Comparator.comparingLong((JsonObject g) -> num(g, "sales"));
                sort = "desc";
        }
        goods.sort("asc".equalsIgnoreCase(sort) ? by : by.reversed());
    }

    // ---- goods helpers

    static boolean onSale(JsonObject g) {
        return !g.has("state") || num(g, "state") != 0;
    }

    /** The goods lists' scene_type of the channels: 7 fabric, 6 accessories, 14 packaging. */
    static final Map<String, String> CHANNELS = Map.of("7", "fabric", "6", "fuliao", "14", "packing");

    /** The clothing goods on sale (the fabric, accessory and packaging channels have their own lists). */
    static List<JsonObject> onSale(State s) {
        return onSale(s, "");
    }

    /** The goods on sale of a channel ("" the clothing goods). */
    static List<JsonObject> onSale(State s, String channel) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : s.list("goods")) {
            if (onSale(element.getAsJsonObject()) && channel.equals(State.str(element.getAsJsonObject(), "channel"))) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    /** The goods' category is catId or lies beneath it. */
    static boolean inCategory(State s, JsonObject g, String catId) {
        String id = State.str(g, "cat_id");
        for (int depth = 0; !id.isEmpty() && depth < 10; depth++) {
            if (id.equals(catId)) {
                return true;
            }
            id = State.str(s.find("categories", "id", id), "parent_id");
        }
        return false;
    }

    /** The goods' specs: one per size ("<goods id>-<n>"), the stock shared out, the goods' weight (kg; 0.3 unnamed). */
    static List<JsonObject> specs(JsonObject g) {
        List<String> sizes = new ArrayList<>();
        if (g.has("sizes")) {
            for (JsonElement size : g.getAsJsonArray("sizes")) {
                sizes.add(size.getAsString());
            }
        }
        if (sizes.isEmpty()) {
            sizes.add("均码");
        }
        long stock = num(g, "stock");
        List<JsonObject> specs = new ArrayList<>();
        for (int i = 0; i < sizes.size(); i++) {
            JsonObject spec = new JsonObject();
            spec.addProperty("spec_id", State.str(g, "id") + "-" + (i + 1));
            spec.addProperty("spec_name", sizes.get(i));
            spec.addProperty("price", State.str(g, "price"));
            spec.addProperty("storage", stock / sizes.size() + (i == sizes.size() - 1 ? stock % sizes.size() : 0));
            spec.addProperty("weight", State.str(g, "weight").isEmpty() ? "0.3" : State.str(g, "weight"));
            specs.add(spec);
        }
        return specs;
    }

    /** One goods of a list (GoodModel.DataBean). */
    static JsonObject dataBean(State s, Req req, JsonObject g) {
        JsonObject store = s.find("stores", "id", State.str(g, "store_id"));
        JsonObject b = new JsonObject();
        b.addProperty("goodsid", State.str(g, "id"));
        b.addProperty("goods_name", State.str(g, "name"));
        b.addProperty("goodsname", State.str(g, "name"));
        b.addProperty("goods_store_price", State.str(g, "price"));
        b.addProperty("goods_store_price_interval", State.str(g, "price"));
        b.addProperty("goods_image", req.url(pictures(g).get(0)));
        b.addProperty("goods_transfee_charge", "0");
        b.addProperty("tname", State.str(store, "name"));
        b.addProperty("hit", String.valueOf(num(g, "views")));
        b.addProperty("is_zhifa", num(g, "is_cloud_house") == 1 ? "1" : "0");
        b.addProperty("is_hongbao", listed(s, "hongbao", g) ? "1" : "0");
        b.addProperty("is_hb", "0");
        b.addProperty("is_activity", "0");
        b.addProperty("vip_auth", StoreService.vipAuth(store, req.user(), State.str(g, "id")));
        b.addProperty("is_biaogang", "0");
        b.addProperty("is_tuijian", "0");
        b.addProperty("is_empty", num(g, "stock") > 0 ? 0 : 1);
        // promoted by a bid on a search word (the goods' bid_word and its word_id) when the search holds that word
        boolean bid = !State.str(g, "bid_word").isEmpty() && req.str("search").contains(State.str(g, "bid_word"));
        b.addProperty("is_bid", bid ? "1" : "0");
        b.addProperty("word_id", bid ? State.str(g, "word_id") : "");
        // a member goods (member_goods) carries its member price beside the usual one
        JsonObject member = s.find("member_goods", "goods_id", State.str(g, "id"));
        JsonObject plus = new JsonObject();
        plus.addProperty("is_plus_goods", member == null ? "0" : "1");
        plus.addProperty("is_plus_price", member == null ? "0" : "1");
        plus.addProperty("is_plus_service", "0");
        plus.addProperty("old_price", State.str(g, "price"));
        plus.addProperty("vip_price", State.str(member, "member_price"));
        b.add("plus_back", plus);
        return b;
    }

    /** The goods is on the data's list name ("goods_lists": hongbao = red-packet goods, self_run = self-run goods). */
    static boolean listed(State s, String name, JsonObject g) {
        JsonObject lists = s.object("goods_lists");
        return lists.has(name) && lists.getAsJsonArray(name).contains(g.get("id"));
    }

    static long num(JsonObject o, String key) {
        try {
            return Long.parseLong(State.str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static BigDecimal money(String text) {
        try {
            return text == null || text.trim().isEmpty() ? null : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean contains(JsonObject g, String key, String value) {
        if (g.has(key) && g.get(key).isJsonArray()) {
            for (JsonElement e : g.getAsJsonArray(key)) {
                if (value.equals(e.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Put on sale within the last days days. */
    static boolean newerThan(JsonObject g, int days) {
        try {
            long added = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(State.str(g, "add_time")).getTime();
            return added >= System.currentTimeMillis() - days * 86400000L;
        } catch (ParseException e) {
            return false;
        }
    }
}
