// Stand-in API server: the paths of the deep-search chat calls (deepsearch/SendChatStreamContinuation, ChatSendAction) (deep-search chat host (:8893, /v1/chat-messages, streamed)).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DeepSearchChat {
    private DeepSearchChat() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // A question (JSON body: query, user, response_mode "streaming") is answered as a server-sent event stream of
        // {"event","answer","task_id"}: the goods on sale whose name, category or store the question names, as the
        // recommendation header and then their ids one per line; the stores of those goods as a JSON shop list when
        // the question asks for shops; a plain text answer when nothing matches. message_end closes the stream.
        server.on("/v1/chat-messages", req -> {
            String query = req.json == null ? req.str("query") : State.str(req.json, "query");
            String task = s.nextId("chat_tasks", "id", 1);
            JsonObject record = new JsonObject();
            record.addProperty("id", task);
            record.addProperty("query", query);
            record.addProperty("stopped", false);
            s.list("chat_tasks").add(record);

            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : GoodsService.onSale(s)) {
                if (named(s, g, query)) {
                    goods.add(g);
                }
            }
            StringBuilder stream = new StringBuilder();
            event(stream, "message", "show|检索商品|||在售商品中查找“" + query + "”|show", task);
            if (goods.isEmpty()) {
                event(stream, "message", "没有找到与“" + query + "”相关的在售商品，", task);
                event(stream, "message", "换个商品名称或品类再问一次吧。", task);
            } else if (query.contains("店") || query.contains("商家") || query.contains("档口")) {
                event(stream, "message", shops(s, req, goods).toString(), task);
            } else {
                event(stream, "message", "为您推荐商品如下:与“" + query + "”相关的在售商品共" + goods.size() + "件", task);
                StringBuilder ids = new StringBuilder();
                for (JsonObject g : goods.subList(0, Math.min(6, goods.size()))) {
                    ids.append(ids.length() == 0 ? "" : "\n").append(State.str(g, "id"));
                }
                event(stream, "message", ids.toString(), task);
            }
            event(stream, "message_end", "", task);
            return Reply.bytes(200, "text/event-stream; charset=utf-8", stream.toString().getBytes(StandardCharsets.UTF_8));
        });
        // stopping a reply (/v1/chat-messages/<task id>/stop): the task is marked stopped
        server.onPrefix("/v1/chat-messages/", req -> {
            String[] parts = req.path.split("/");
            if (parts.length != 5 || !"stop".equals(parts[4])) {
                return Reply.status(404, "no such path: " + req.path);
            }
            JsonObject record = s.find("chat_tasks", "id", parts[3]);
            if (record == null) {
                return Reply.status(404, "no such task: " + parts[3]);
            }
            record.addProperty("stopped", true);
            JsonObject result = new JsonObject();
            result.addProperty("result", "success");
            return Reply.bytes(200, "application/json; charset=utf-8", result.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The question names the goods, its category or its store. */
    static boolean named(State s, JsonObject g, String query) {
        JsonObject cat = s.find("categories", "id", State.str(g, "cat_id"));
        JsonObject store = s.find("stores", "id", State.str(g, "store_id"));
        for (String name : new String[]{State.str(g, "name"), State.str(cat, "name"), State.str(store, "name")}) {
            if (!name.isEmpty() && query.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /** The stores of goods that have at least three goods on sale, with the keys the app's shop list reads. */
    static JsonArray shops(State s, Req req, List<JsonObject> goods) {
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        for (JsonObject g : goods) {
            stores.putIfAbsent(State.str(g, "store_id"), s.find("stores", "id", State.str(g, "store_id")));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> entry : stores.entrySet()) {
            StringBuilder ids = new StringBuilder();
            int count = 0;
            for (JsonObject g : GoodsService.onSale(s)) {
                if (entry.getKey().equals(State.str(g, "store_id"))) {
                    ids.append(count++ == 0 ? "" : ",").append(State.str(g, "id"));
                }
            }
            if (count < 3 || entry.getValue() == null) {
                continue;
            }
            JsonObject store = entry.getValue();
            JsonObject m = new JsonObject();
            m.addProperty("商家id", State.str(store, "id"));
            m.addProperty("商家名称", State.str(store, "name"));
            m.addProperty("商家logo", req.url(State.str(store, "logo")));
            m.addProperty("商家等级图", "");
            m.addProperty("入驻年份", State.str(store, "year"));
            m.addProperty("主营", State.str(store, "address"));
            m.addProperty("商品总链", ids.toString());
            m.addProperty("是否优选", "0");
            list.add(m);
        }
        return list;
    }

    /** One server-sent event: a data line holding the JSON payload, then a blank line. */
    static void event(StringBuilder stream, String name, String answer, String task) {
        JsonObject payload = new JsonObject();
        payload.addProperty("event", name);
        payload.addProperty("answer", answer);
        payload.addProperty("task_id", task);
        stream.append("data: ").append(payload).append("\n\n");
    }
}
