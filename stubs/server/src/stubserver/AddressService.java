// Stand-in API server: the paths of com.eldetra.app.jf.net.AddressService (main API).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * Registers routes for receiving and sender addresses, region lookup, pasted-address recognition
 * and freight quotes. Addresses and senders live as arrays in the signed-in user's JSON object.
 * list creates such an array on first use, and save merges a body into an entry or appends one
 * with the next numeric id. delete rewrites the array without the named ids, and makeDefault marks
 * exactly the named sender as default. Regions and express companies come from the shared server
 * state and are only read.
 */
final class AddressService {
    private AddressService() {
    }

    static void register(StubServer server) {
        // receiving addresses (AddressBean) and sender names of the signed-in user: listed, added or changed, deleted
        server.onUser("/address/receive/list", (req, user) -> {
            String words = req.str("keywords");
            JsonArray found = new JsonArray();
            for (JsonElement e : list(user, "addresses")) {
                // A keyword matches anywhere in the address's serialized JSON, keys and ids
                // included; an empty keyword keeps every address.
                if (words.isEmpty() || e.toString().contains(words)) {
                    // Only the copy gets address_id mirroring id, so the stored entry keeps just
                    // id.
                    JsonObject a = e.getAsJsonObject().deepCopy();
                    a.addProperty("address_id", State.str(a, "id"));
                    found.add(a);
                }
            }
            int limit = req.num("limit", 20);
            // Pages start at 1: with limit 20, page 2 covers indexes 20 to 39. Page 0 gives from
            // -20, so the loop starts at 0 but stops before from + limit = 0 and returns an empty
            // list. total is the count before paging.
            int from = (req.num("page", 1) - 1) * limit;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < found.size() && i < from + limit; i++) {
                page.add(found.get(i));
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", String.valueOf(found.size()));
            data.add("list", page);
            return Reply.ok(data);
        });
        server.onUser("/address/receive/submit", (req, user) -> {
            // Either name field and either phone field satisfy the check, since only their
            // concatenation has to be non-empty.
            if (req.json == null || (req.str("true_name") + req.str("name")).isEmpty()
                    || (req.str("mob_phone") + req.str("mobile")).isEmpty() || req.str("address").isEmpty()) {
                return Reply.refused("请填写收货人、手机号和详细地址");
            }
            JsonObject body = req.json.deepCopy();
            // The body's id is replaced by address_id, so save edits that address or, when
            // address_id is empty, appends a new one.
            body.addProperty("id", req.str("address_id"));
            // A non-empty address_id must name an existing address; otherwise save would add it as
            // a new address with a fresh id.
            if (!req.str("address_id").isEmpty() && find(user, "addresses", req.str("address_id")) == null) {
                return Reply.refused("地址不存在");
            }
            // Province and city must be known region ids; district and street are not checked.
            if (region(server.st(), req.str("province_id")) == null || region(server.st(), req.str("city_id")) == null) {
                return Reply.refused("请选择省份城市");
            }
            // save returns the stored entry, which is copied so that address_id is added to the
            // reply only.
            JsonObject saved = save(user, "addresses", body).deepCopy();
            saved.addProperty("address_id", State.str(saved, "id"));
            return Reply.ok(saved);
        });
        // the regions (LocationAddressBean) under the one named by id: provinces when none is named
        server.on("/region", req -> {
            JsonArray regions = new JsonArray();
            for (JsonElement e : server.st().list("regions")) {
                JsonObject region = e.getAsJsonObject();
                // Only id, name and fullname of each child region are sent, not its parent.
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
        // recognising pasted text (FeedbackAddressBean): the regions it names, the mobile number in it, the name before
        // them and the street address after them; "fail" when it names no province and city
        server.on("/address/discern", req -> discern(server.st(), req.str("str")));
        server.on("/address/receive/del", req -> delete(req, "addresses", req.str("ids")));
        server.on("/address/send/list", req -> {
            JsonObject user = req.user();
            // Unlike the receiving list, senders are returned whole, with no keyword filter or
            // paging.
            return user == null ? Reply.needLogin() : Reply.ok(list(user, "senders"));
        });
        server.onUser("/address/send/submit", (req, user) -> {
            if (req.json == null || req.str("name").isEmpty() || req.str("mobile").isEmpty()) {
                return Reply.refused("请填写发货人和手机号");
            }
            // No check is made that a named id exists: an unknown or empty id is saved as a new
            // sender with the next id.
            JsonObject sender = save(user, "senders", req.json);
            // This runs after save so that a new sender already has its id. It also clears
            // is_default on every other sender.
            if ("1".equals(State.str(sender, "is_default"))) {
                makeDefault(user, State.str(sender, "id"));
            }
            return Reply.ok(State.str(sender, "id"));
        });
        server.on("/address/send/del", req -> delete(req, "senders", req.str("id")));
        // the express companies with their freight for the parcel's weight (kg): first kg onefee, each more kg addfee
        server.on("/express", req -> {
            // A weight that does not parse counts as 0 kg.
            double kg;
            try {
                kg = Double.parseDouble(req.str("weight"));
            } catch (NumberFormatException e) {
                kg = 0;
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : server.st().list("expresses")) {
                JsonObject x = e.getAsJsonObject().deepCopy();
                // Weight is rounded up to whole kg, with the first kg inside onefee. For example,
                // 2.3 kg with onefee 10 and addfee 4 gives 10 + (3 - 1) * 4 = 18.00, and 0 kg
                // still costs onefee.
                double price = Double.parseDouble(State.str(x, "onefee"))
                        + Math.max(0, Math.ceil(kg) - 1) * Double.parseDouble(State.str(x, "addfee"));
                x.addProperty("title", State.str(x, "name"));
                x.addProperty("price", String.format("%.2f", price));
                x.addProperty("is_show", "1");
                list.add(x);
            }
            return Reply.ok(list);
        });
        server.onUser("/address/send/default", (req, user) -> {
            return makeDefault(user, req.str("id")) ? Reply.ok(null) : Reply.refused("地址不存在");
        });
    }

    /**
     * list creates the array when it is missing, so even a failed lookup can leave an empty array
     * on the user.
     */
    private static JsonObject find(JsonObject user, String key, String id) {
        for (JsonElement e : list(user, key)) {
            if (id.equals(State.str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject region(State s, String id) {
        return s.find("regions", "id", id);
    }

    /**
     * For each level in turn, takes the first region in state order whose parent is the previous
     * match and whose fullname occurs in the remaining text. The province search starts with
     * parent "". The text after each match becomes the new rest, so each name must come after the
     * one before it, and a level with no match is left out while later levels still search under
     * the last match.
     */
    private static Reply discern(State s, String text) {
        JsonObject found = new JsonObject();
        String parent = "";
        String rest = text;
        int start = -1;
        for (String level : new String[]{"province", "city", "district", "street"}) {
            for (JsonElement e : s.list("regions")) {
                JsonObject r = e.getAsJsonObject();
                String name = State.str(r, "fullname");
                int at = rest.indexOf(name);
                if (State.str(r, "parent").equals(parent) && at >= 0) {
                    // rest is always a suffix of text, so text.length() - rest.length() + at is
                    // the first match's index in the full text.
                    start = start < 0 ? text.length() - rest.length() + at : start;
                    found.addProperty(level + "_id", State.str(r, "id"));
                    found.addProperty(level + "_name", name);
                    rest = rest.substring(at + name.length());
                    parent = State.str(r, "id");
                    break;
                }
            }
        }
        // Without a province, parent stays at the top level and no city can match, so both are
        // required.
        if (!found.has("province_id") || !found.has("city_id")) {
            return Reply.fail(Reply.REFUSED, "fail");
        }
        // The first 1 followed by ten digits is taken, even inside a longer run of digits.
        java.util.regex.Matcher mobile = java.util.regex.Pattern.compile("1\\d{10}").matcher(text);
        String phone = mobile.find() ? mobile.group() : "";
        found.addProperty("mobile", phone);
        found.addProperty("tel", "");
        // The phone is removed from both parts, and runs of ASCII or full-width commas and
        // whitespace collapse to single spaces. addr is what follows the last matched name, and
        // tname is what precedes the first.
        found.addProperty("addr", rest.replace(phone, "").replaceAll("[,，\\s]+", " ").trim());
        found.addProperty("tname", text.substring(0, start).replace(phone, "").replaceAll("[,，\\s]+", " ").trim());
        return Reply.ok(found);
    }

    /**
     * Unlike AccountService.array, a missing key is added to the user as a new empty array, so
     * later writes to the returned array are kept.
     */
    static JsonArray list(JsonObject user, String key) {
        if (!user.has(key)) {
            user.add(key, new JsonArray());
        }
        return user.getAsJsonArray(key);
    }

    /** Changes the entry of user's key whose id the body names, else adds the body as a new entry with a new id. */
    private static JsonObject save(JsonObject user, String key, JsonObject body) {
        // Every stored id must be a numeric string, since each is parsed as a long to find the
        // maximum. New entries get max + 1, which is 1 for an empty array.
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
        // Only primitive fields are copied, so nested objects and arrays in the body are dropped
        // and id is never overwritten. Fields absent from the body keep their old values.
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
        // ids are comma-separated and matched exactly, without trimming: "1,2" removes ids 1 and
        // 2, but "1, 2" removes only 1.
        List<String> wanted = Arrays.asList(ids.split(","));
        JsonArray keep = new JsonArray();
        list(user, key).forEach(e -> {
            if (!wanted.contains(State.str(e.getAsJsonObject(), "id"))) {
                keep.add(e);
            }
        });
        // When nothing matched, the array is left in place and the reply refuses; otherwise the
        // filtered array replaces it.
        if (keep.size() == list(user, key).size()) {
            return Reply.refused("地址不存在");
        }
        user.add(key, keep);
        return Reply.ok(null, "删除成功");
    }

    /**
     * Sets is_default to 1 on the matching sender and to 0 on all others, and returns whether any
     * matched. With no match, every sender ends up non-default.
     */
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
