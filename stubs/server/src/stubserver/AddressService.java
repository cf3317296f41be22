// Stand-in API server: the paths of com.eldetra.app.jf.net.AddressService (main API).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

final class AddressService {
    private AddressService() {
    }

    static void register(StubServer server) {
        // receiving addresses (AddressBean) and sender names of the signed-in user: listed, added or changed, deleted
        server.on("/address/receive/list", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return Reply.needLogin();
            }
            String words = req.str("keywords");
            JsonArray found = new JsonArray();
            for (JsonElement e : list(user, "addresses")) {
                if (words.isEmpty() || e.toString().contains(words)) {
                    found.add(e);
                }
            }
            int limit = req.num("limit", 20);
            int from = (req.num("page", 1) - 1) * limit;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < found.size() && i < from + limit; i++) {
                page.add(found.get(i));
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", found.size());
            data.add("list", page);
            return Reply.ok(data);
        });
        server.on("/address/receive/submit", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return Reply.needLogin();
            }
            if (req.json == null || (req.str("true_name") + req.str("name")).isEmpty()
                    || (req.str("mob_phone") + req.str("mobile")).isEmpty() || req.str("address").isEmpty()) {
                return Reply.refused("请填写收货人、手机号和详细地址");
            }
            return Reply.ok(save(user, "addresses", req.json));
        });
        // the regions (LocationAddressBean) under the one named by id: provinces when none is named
        server.on("/region", req -> {
            JsonArray regions = new JsonArray();
            for (JsonElement e : server.st().list("regions")) {
                JsonObject region = e.getAsJsonObject();
                if (State.str(region, "parent").equals(req.str("id"))) {
                    JsonObject bean = new JsonObject();
                    for (String key : new String[]{"id", "name", "fullname"}) {
                        bean.addProperty(key, State.str(region, key));
                    }
                    regions.add(bean);
                }
            }
            return Reply.ok(regions);
        });
        server.on("/address/receive/del", req -> delete(req, "addresses", req.str("ids")));
        server.on("/address/send/list", req -> {
            JsonObject user = req.user();
            return user == null ? Reply.needLogin() : Reply.ok(list(user, "senders"));
        });
        server.on("/address/send/submit", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return Reply.needLogin();
            }
            if (req.json == null || req.str("name").isEmpty() || req.str("mobile").isEmpty()) {
                return Reply.refused("请填写发货人和手机号");
            }
            JsonObject sender = save(user, "senders", req.json);
            if ("1".equals(State.str(sender, "is_default"))) {
                makeDefault(user, State.str(sender, "id"));
            }
            return Reply.ok(State.str(sender, "id"));
        });
        server.on("/address/send/del", req -> delete(req, "senders", req.str("id")));
        // the express companies with their freight for the parcel's weight (kg): first kg onefee, each more kg addfee
        server.on("/express", req -> {
            double kg;
            try {
                kg = Double.parseDouble(req.str("weight"));
            } catch (NumberFormatException e) {
                kg = 0;
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : server.st().list("expresses")) {
                JsonObject x = e.getAsJsonObject().deepCopy();
                double price = Double.parseDouble(State.str(x, "onefee"))
                        + Math.max(0, Math.ceil(kg) - 1) * Double.parseDouble(State.str(x, "addfee"));
                x.addProperty("title", State.str(x, "name"));
                x.addProperty("price", String.format("%.2f", price));
                x.addProperty("is_show", "1");
                list.add(x);
            }
            return Reply.ok(list);
        });
        server.on("/address/send/default", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return Reply.needLogin();
            }
            return makeDefault(user, req.str("id")) ? Reply.ok(null) : Reply.refused("地址不存在");
        });
    }

    static JsonArray list(JsonObject user, String key) {
        if (!user.has(key)) {
            user.add(key, new JsonArray());
        }
        return user.getAsJsonArray(key);
    }

    /** Changes the entry of user's key whose id the body names, else adds the body as a new entry with a new id. */
    private static JsonObject save(JsonObject user, String key, JsonObject body) {
        JsonObject entry = null;
        long max = 0;
        for (JsonElement e : list(user, key)) {
            String id = State.str(e.getAsJsonObject(), "id");
            max = Math.max(max, Long.parseLong(id));
            if (id.equals(State.str(body, "id"))) {
                entry = e.getAsJsonObject();
            }
        }
        if (entry == null) {
            entry = new JsonObject();
            entry.addProperty("id", String.valueOf(max + 1));
            list(user, key).add(entry);
        }
        for (String field : body.keySet()) {
            if (!"id".equals(field) && body.get(field).isJsonPrimitive()) {
                entry.add(field, body.get(field));
            }
        }
        return entry;
    }

    private static Reply delete(Req req, String key, String ids) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.needLogin();
        }
        List<String> wanted = Arrays.asList(ids.split(","));
        JsonArray keep = new JsonArray();
        list(user, key).forEach(e -> {
            if (!wanted.contains(State.str(e.getAsJsonObject(), "id"))) {
                keep.add(e);
            }
        });
        if (keep.size() == list(user, key).size()) {
            return Reply.refused("地址不存在");
        }
        user.add(key, keep);
        return Reply.ok(null, "删除成功");
    }

    private static boolean makeDefault(JsonObject user, String id) {
        boolean found = false;
        for (JsonElement e : list(user, "senders")) {
            boolean hit = id.equals(State.str(e.getAsJsonObject(), "id"));
            e.getAsJsonObject().addProperty("is_default", hit ? "1" : "0");
            found |= hit;
        }
        return found;
    }
}
