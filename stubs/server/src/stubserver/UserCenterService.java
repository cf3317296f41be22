// Stand-in API server: the paths of com.eldetra.app.jf.net.UserCenterService (main API). /user/kefu also answers
// RefundService.getCustomServiceList, and RefundService's /user/complaint/list|detail|cancel are answered here with
// the platform complaints that /user/complaint sends in (the user's platform_complaints).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class UserCenterService {
    private UserCenterService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // the stores the user follows (FollowStoreList), the latest followed first, each with up to four of its goods
        // on sale; a store no longer in the data shows as gone (status 0)
        server.onUser("/store/follow/list", (req, user) -> {
            JsonArray stores = new JsonArray();
            for (JsonElement e : AccountService.array(user, "follow_stores")) {
                JsonObject store = s.find("stores", "id", e.getAsString());
                JsonObject f = new JsonObject();
                f.addProperty("id", e.getAsString());
                f.addProperty("store_id", e.getAsString());
                f.addProperty("store_logo", req.url(State.str(store, "logo")));
                f.addProperty("store_name", State.str(store, "name"));
                f.addProperty("store_address", State.str(store, "address"));
                f.addProperty("store_telephone", State.str(store, "mobile"));
                f.addProperty("note", "");
                f.addProperty("status", store == null ? "0" : "1");
                JsonArray goods = new JsonArray();
                int count = 0;
                for (JsonObject g : GoodsService.onSale(s)) {
                    if (State.str(g, "store_id").equals(e.getAsString()) && count++ < 4) {
                        JsonObject item = new JsonObject();
                        item.addProperty("goods_id", State.str(g, "id"));
                        item.addProperty("goods_image", req.url(State.str(g, "img")));
                        goods.add(item);
                    }
                }
                f.addProperty("goods_num", String.valueOf(count));
                f.add("goods_list", goods);
                stores.add(f);
            }
            int limit = Math.max(1, req.num("limit", 20));
            return Reply.ok(AccountDetailService.slice(stores, (Math.max(1, req.num("page", 1)) - 1) * limit, limit));
        });
        // the service staff a complaint can name (JYKefuModel: userid)
        server.on("/user/kefu", req -> {
            if (req.user() == null) {
                return Reply.needLogin();
            }
            JsonArray staff = new JsonArray();
            for (JsonElement k : s.list("kefu_staff")) {
                JsonObject model = new JsonObject();
                model.addProperty("userid", State.str(k.getAsJsonObject(), "userid"));
                staff.add(model);
            }
            return Reply.ok(staff);
        });
        // the help centre: its groups of entries (HelpCenterData: id, title); /newweb/index.php?act=help_detail shows one
        server.on("/user/help", req -> {
            JsonArray groups = new JsonArray();
            for (JsonElement g : s.list("help")) {
                JsonArray group = new JsonArray();
                for (JsonElement e : g.getAsJsonArray()) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("id", State.str(e.getAsJsonObject(), "id"));
                    entry.addProperty("title", State.str(e.getAsJsonObject(), "title"));
                    group.add(entry);
                }
                groups.add(group);
            }
            return Reply.ok(groups);
        });
        // feedback of the signed-in user: title (its type), content, mobile, images (uploaded paths, comma-joined)
        server.onUser("/user/feedback", (req, user) -> {
            if (req.str("content").isEmpty()) {
                return Reply.refused("请输入问题描述");
            }
            JsonObject feedback = new JsonObject();
            for (String key : new String[]{"title", "content", "mobile", "images"}) {
                feedback.addProperty(key, req.str(key));
            }
            feedback.addProperty("add_time", State.now());
            list(user, "feedbacks").add(feedback);
            return Reply.ok(null, "提交成功");
        });
        // a complaint (ComplainServiceBean as JSON body): type 0 about a service staff member (type_relate its userid),
        // 1 about a delivery (an order or waybill number), 2 other (a subject); images comma-joined
        server.onUser("/user/complaint", (req, user) -> {
            String type = req.str("type");
            if (!type.matches("[012]") || req.str("type_relate").isEmpty() || req.str("content").isEmpty()) {
                return Reply.refused("请完整填写投诉信息");
            }
            JsonArray complaints = list(user, "platform_complaints");
            int id = 0;
            for (JsonElement old : complaints) {
                id = Math.max(id, old.getAsJsonObject().get("id").getAsInt());
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", id + 1);
            c.addProperty("t_type", type);
            c.addProperty("type_relate", req.str("type_relate"));
            c.addProperty("mobile", req.str("mobile"));
            c.addProperty("name", State.str(user, "nickname"));
            c.addProperty("content", req.str("content"));
            JsonArray pic = new JsonArray();
            for (String image : req.str("images").split(",")) {
                if (!image.trim().isEmpty()) {
                    pic.add(image.trim());
                }
            }
            c.add("pic", pic);
            c.addProperty("status", "0");
            c.addProperty("t_time", State.now());
            c.add("check_list", new JsonArray());
            complaints.add(c);
            return Reply.ok(null, "投诉已提交");
        });
        // the user's complaints, newest first, limit (20) a page (UserComplaintHistory)
        server.onUser("/user/complaint/list", (req, user) -> {
            JsonArray all = list(user, "platform_complaints");
            int limit = Math.max(1, req.num("limit", 20));
            int page = Math.max(1, req.num("page", 1));
            JsonArray result = new JsonArray();
            for (int i = all.size() - 1 - (page - 1) * limit; i >= 0 && result.size() < limit; i--) {
                JsonObject c = all.get(i).getAsJsonObject();
                JsonObject h = new JsonObject();
                for (String key : new String[]{"content", "mobile", "name", "status", "t_time", "t_type", "type_relate"}) {
                    h.addProperty(key, State.str(c, key));
                }
                h.addProperty("id", c.get("id").getAsInt());
                h.add("pic", c.has("pic") ? c.get("pic").deepCopy() : new JsonArray());
                result.add(h);
            }
            return Reply.ok(result);
        });
        // one complaint with its handling steps (UseComplainDetailBean)
        server.onUser("/user/complaint/detail", (req, user) -> {
            JsonObject c = complaint(user, req.str("id"));
            if (c == null) {
                return Reply.refused("投诉不存在");
            }
            JsonObject d = new JsonObject();
            for (String key : new String[]{"content", "delete_time", "mobile", "name", "status", "t_time", "t_type",
                    "type_relate", "back_pic", "source"}) {
                d.addProperty(key, State.str(c, key));
            }
            d.addProperty("id", c.get("id").getAsInt());
            d.addProperty("uid", Integer.parseInt(State.str(user, "appid")));
            JsonArray checks = c.has("check_list") ? c.getAsJsonArray("check_list") : new JsonArray();
            d.addProperty("check_id", checks.size());
            d.add("check_list", checks.deepCopy());
            d.add("pic", c.has("pic") ? c.get("pic").deepCopy() : new JsonArray());
            return Reply.ok(d);
        });
        // withdraws a complaint still waiting (status 0 -> 2); the answer is its id
        server.onUser("/user/complaint/cancel", (req, user) -> {
            JsonObject c = complaint(user, req.str("id"));
            if (c == null || !"0".equals(State.str(c, "status"))) {
                return Reply.refused("该投诉不能撤销");
            }
            c.addProperty("status", "2");
            c.addProperty("delete_time", State.now());
            return Reply.ok(req.str("id"), "已撤销");
        });
    }

    private static JsonObject complaint(JsonObject user, String id) {
        for (JsonElement c : list(user, "platform_complaints")) {
            if (State.str(c.getAsJsonObject(), "id").equals(id)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's array under key, created empty when missing. */
    static JsonArray list(JsonObject user, String key) {
        if (!user.has(key) || !user.get(key).isJsonArray()) {
            user.add(key, new JsonArray());
        }
        return user.getAsJsonArray(key);
    }
}
