// Stand-in API server: the paths of com.eldetra.app.jf.net.AiMaterialService (AI host (https://api-ai.shop.example)).
// The data's "ai" object holds the options by type, the models, the fabric category tree, the fabric stores and their
// fabrics, and the video length; "ai_tasks" the tasks of all users (public cases among them). A user's compute power
// ("ai_power") pays for each image; "ai_watermark" is 1 (watermark) or 2 (none).
// A task is recorded with its options by /prompt/* (status 1 running, with a token for its images), its images are made
// by /image/create (a source image the server does not hold fails the task: status 3) and /task/finish ends it
// (status 4 with its results); a video task finishes by itself once its length has passed. Case status: 1 private,
// 0 under review (/task/case/change, or is_case at creation), 2 public (listed by /case/list), 3 refused.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AiMaterialService {
    /** The task type of each creating path (the cases number the same types 1-7). */
    static final Map<String, Integer> TYPES = new LinkedHashMap<>();

    static {
        TYPES.put("/prompt/mianliao", 4);
        TYPES.put("/prompt/expand", 5);
        TYPES.put("/prompt/truing", 6);
        TYPES.put("/prompt/replace", 7);
        TYPES.put("/prompt/model", 8);
        TYPES.put("/prompt/content", 9);
        TYPES.put("/prompt/content/plan/create", 9);
        TYPES.put("/prompt/video", 11);
    }

    private AiMaterialService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        server.on("/token", req -> {
            JsonObject me = req.user();
            if (me == null) {
                return Reply.needLogin();
            }
            String path = req.str("path");
            if (!TYPES.containsKey(path) && !"/prompt/content/plan".equals(path)) {
                return Reply.refused("未知的生成类型");
            }
            String token = s.hex(16);
            JsonObject grant = new JsonObject();
            grant.addProperty("appid", State.str(me, "appid"));
            grant.addProperty("path", path);
            s.object("ai_tokens").add(token, grant);
            return Reply.ok(token);
        });
        server.on("/cat/tree", req -> Reply.ok(ai(s).get("cat_tree")));
        server.on("/options", req -> {
            JsonElement list = ai(s).getAsJsonObject("options").get(req.str("type"));
            return Reply.ok(list == null ? new JsonArray() : list);
        });
        server.on("/model/list", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement m : ai(s).getAsJsonArray("models")) {
                if (req.str("tag").isEmpty() || req.str("tag").equals(State.str(m.getAsJsonObject(), "tag"))) {
                    list.add(urls(req, m));
                }
            }
            JsonObject page = new JsonObject();
            page.addProperty("total", list.size());
            page.add("list", list);
            return Reply.ok(page);
        });
        server.on("/member/mianliao", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement store : ai(s).getAsJsonArray("stores")) {
                if (State.str(store.getAsJsonObject(), "tname").contains(req.str("name"))) {
                    list.add(store);
                }
            }
            return Reply.ok(list);
        });
        server.on("/goods/mianliao", req -> {
            // a fabric matches when it is of the store asked for and under every category asked for
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : ai(s).getAsJsonArray("fabrics")) {
                JsonObject fabric = e.getAsJsonObject();
                boolean match = req.str("store_id").isEmpty() || req.str("store_id").equals(State.str(fabric, "store_id"));
                JsonElement catid = req.json == null ? null : req.json.get("catid");
                if (catid != null && catid.isJsonArray()) {
                    for (JsonElement c : catid.getAsJsonArray()) {
                        match &= fabric.getAsJsonArray("catid").contains(new JsonPrimitive(c.getAsInt()));
                    }
                }
                if (match) {
                    found.add(fabric);
                }
            }
            JsonArray list = new JsonArray();
            int offset = Math.max(0, req.num("offset", 0));
            for (int i = offset; i < Math.min(found.size(), offset + 20); i++) {
                JsonObject item = new JsonObject();
                item.addProperty("id", found.get(i).get("id").getAsInt());
                item.addProperty("goods_name", State.str(found.get(i), "goods_name"));
                item.addProperty("goods_image", req.url(State.str(found.get(i), "goods_image")));
                list.add(item);
            }
            return Reply.ok(list);
        });

        for (String path : TYPES.keySet()) {
            if (!"/prompt/video".equals(path)) {
                server.on(path, req -> create(s, req, path));
            }
        }
        server.on("/prompt/content/plan", req -> {
            JsonObject me = req.user();
            if (me == null) {
                return Reply.needLogin();
            }
            if (!granted(s, req, me, "/prompt/content/plan")) {
                return Reply.refused("生成凭证无效");
            }
            if (req.json == null || !req.json.has("images") || req.json.getAsJsonArray("images").isEmpty()) {
                return Reply.refused("请上传商品图");
            }
            // one plan a picture, written from the goods' category, style and language asked for
            String category = req.str("category").isEmpty() ? "商品" : req.str("category");
            JsonArray plans = new JsonArray();
            for (int i = 1; i <= count(req.str("num")); i++) {
                JsonObject plan = new JsonObject();
                plan.addProperty("name", "图" + i);
                plan.addProperty("标题", category + (i == 1 ? "详情首图" : "卖点图" + (i - 1)));
                plan.addProperty("副标题", req.str("description").isEmpty() ? category : req.str("description"));
                plan.addProperty("版式形式", i == 1 ? "主图居中" : "左图右文");
                plan.addProperty("风格参考", req.str("style").isEmpty() ? "实拍" : req.str("style"));
                plan.addProperty("画面描述", category + "第" + i + "张，" + req.str("language"));
                plans.add(plan);
            }
            return Reply.ok(plans);
        });
        server.on("/prompt/video/plan", req -> {
            if (req.user() == null) {
                return Reply.needLogin();
            }
            if (req.str("category").isEmpty()) {
                return Reply.refused("请选择商品类目");
            }
            // a shooting plan for each scene the options offer, about the goods' category and selling point
            JsonArray plans = new JsonArray();
            for (JsonElement scene : ai(s).getAsJsonObject("options").getAsJsonArray("17")) {
                String name = State.str(scene.getAsJsonObject(), "name");
                JsonObject plan = new JsonObject();
                plan.addProperty("name", name + "方案");
                plan.addProperty("image", "");
                plan.addProperty("id", State.str(scene.getAsJsonObject(), "id"));
                plan.addProperty("isSelected", false);
                plan.addProperty("des", req.str("category") + "在" + name + "中展示" + req.str("selling"));
                plans.add(plan);
            }
            return Reply.ok(plans);
        });
        server.on("/prompt/video", req -> {
            JsonObject me = req.user();
            if (me == null) {
                return Reply.needLogin();
            }
            if (req.json == null || !req.json.has("images") || req.json.getAsJsonArray("images").isEmpty()) {
                return Reply.refused("请上传商品图");
            }
            JsonObject task = record(s, me, req, 11);
            task.addProperty("ready_at", System.currentTimeMillis() + ai(s).get("video_seconds").getAsLong() * 1000);
            return Reply.ok(task.get("id").getAsInt());
        });
        server.on("/image/create", req -> {
            JsonObject me = req.user();
            if (me == null) {
                return Reply.needLogin();
            }
            JsonObject task = task(s, me, req.str("id"));
            if (task == null || task.get("status").getAsInt() != 1) {
                return Reply.refused("任务不存在或已结束");
            }
            if (!State.str(task, "token").equals(req.header("token"))) {
                return Reply.refused("生成凭证无效");
            }
            double cost = cost(State.str(task.getAsJsonObject("params"), "image_size"));
            if (power(me) < cost) {
                return Reply.refused("算力不足");
            }
            JsonArray images = req.json == null ? null : req.json.getAsJsonArray("images");
            for (JsonElement image : images == null ? new JsonArray() : images) {
                if (!held(s, image.getAsString())) {
                    task.addProperty("status", 3);
                    task.addProperty("reason", "图片读取失败");
                    task.addProperty("finish_time", State.now());
                    return Reply.refused("图片读取失败");
                }
            }
            me.addProperty("ai_power", power(me) - cost);
            int n = task.get("made").getAsInt() + 1;
            task.addProperty("made", n);
            JsonObject made = new JsonObject();
            JsonArray urls = new JsonArray();
            urls.add(req.url("/media/ai" + State.str(task, "id") + "_" + n + ".png"));
            made.add("images", urls);
            return Reply.ok(made);
        });
        server.on("/task/finish", req -> {
            JsonObject me = req.user();
            JsonObject task = me == null ? null : task(s, me, req.str("task_id"));
            if (task == null || task.get("status").getAsInt() != 1) {
                return Reply.refused("任务不存在或已结束");
            }
            task.addProperty("status", 4);
            task.addProperty("callback", req.str("result"));
            task.addProperty("task_callback", req.str("result"));
            task.addProperty("num", req.str("result").split(",").length);
            JsonArray names = new JsonArray();
            JsonElement given = req.json == null ? null : req.json.get("image_names");
            if (given != null && given.isJsonObject()) {
                given.getAsJsonObject().entrySet().forEach(e -> names.add(e.getValue()));
            }
            task.add("image_names", names);
            task.addProperty("finish_time", State.now());
            return Reply.ok("");
        });
        server.on("/task/detail", req -> {
            JsonObject me = req.user();
            JsonObject task = me == null ? null : task(s, me, req.str("id"));
            return task == null ? Reply.refused("任务不存在") : Reply.ok(out(s, req, task, false));
        });
        server.on("/task/list", req -> {
            JsonObject me = req.user();
            if (me == null) {
                return Reply.needLogin();
            }
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : s.list("ai_tasks")) {
                JsonObject task = e.getAsJsonObject();
                if (State.str(me, "appid").equals(State.str(task, "appid"))
                        && (req.str("status").isEmpty() || req.str("status").equals(State.str(progress(s, task), "status")))
                        && (req.str("type").isEmpty() || req.str("type").equals(State.str(task, "type")))) {
                    mine.add(0, task);
                }
            }
            return Reply.ok(page(s, req, mine, false));
        });
        server.on("/case/list", req -> {
            List<JsonObject> cases = new ArrayList<>();
            for (JsonElement e : s.list("ai_tasks")) {
                JsonObject task = e.getAsJsonObject();
                if (task.get("case_status").getAsInt() == 2 && task.get("status").getAsInt() == 4
                        && (req.str("type").isEmpty() || req.str("type").equals(String.valueOf(caseType(task))))) {
                    cases.add(0, task);
                }
            }
            return Reply.ok(page(s, req, cases, true));
        });
        server.on("/task/case/change", req -> {
            JsonObject me = req.user();
            JsonElement ids = req.json == null ? null : req.json.get("ids");
            if (me == null || ids == null || !ids.isJsonArray()) {
                return Reply.refused("请选择任务");
            }
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject task = task(s, me, id.getAsString());
                if (task == null || task.get("status").getAsInt() != 4) {
                    return Reply.refused("只有已完成的任务可以公开");
                }
            }
            for (JsonElement id : ids.getAsJsonArray()) {
                task(s, me, id.getAsString()).addProperty("case_status", 0);
            }
            return Reply.ok("");
        });
        server.on("/task/case/del", req -> {
            JsonObject task = req.user() == null ? null : task(s, req.user(), req.str("id"));
            if (task == null) {
                return Reply.refused("任务不存在");
            }
            task.addProperty("case_status", 1);
            return Reply.ok("");
        });
        server.on("/task/delete", req -> {
            // one task (id) or several (ids), each the user's and not running
            JsonElement ids = req.json == null ? null : req.json.get("ids");
            List<JsonObject> tasks = new ArrayList<>();
            for (JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : List.of(new JsonPrimitive(req.str("id")))) {
                JsonObject task = req.user() == null ? null : task(s, req.user(), id.getAsString());
                if (task == null || progress(s, task).get("status").getAsInt() == 1) {
                    return Reply.refused("任务不存在或正在生成");
                }
                tasks.add(task);
            }
            tasks.forEach(s.list("ai_tasks")::remove);
            return Reply.ok("");
        });
        server.on("/watermark/get", req -> {
            JsonObject me = req.user();
            return me == null ? Reply.needLogin()
                    : Reply.ok(me.has("ai_watermark") ? me.get("ai_watermark").getAsInt() : 1);
        });
        server.on("/watermark/set", req -> {
            JsonObject me = req.user();
            if (me == null) {
                return Reply.needLogin();
            }
            int status = req.num("status", 0);
            if (status != 1 && status != 2) {
                return Reply.refused("水印状态无效");
            }
            me.addProperty("ai_watermark", status);
            return Reply.ok("");
        });
    }

    /** /prompt/* (not video): records a running task with the options sent and answers its image requests. */
    private static Reply create(State s, Req req, String path) {
        JsonObject me = req.user();
        if (me == null) {
            return Reply.needLogin();
        }
        if (!granted(s, req, me, path)) {
            return Reply.refused("生成凭证无效");
        }
        JsonObject body = req.json == null ? new JsonObject() : req.json;
        JsonArray images = body.has("images") && body.get("images").isJsonArray() ? body.getAsJsonArray("images") : new JsonArray();
        if (images.isEmpty()) {
            return Reply.refused("请上传图片");
        }
        // the pictures asked for: one, one a camera angle (expand), one a target image (replace), num (content) or
        // one a plan (plan create)
        List<String> names = new ArrayList<>();
        if ("/prompt/expand".equals(path) && body.has("camera_angle")) {
            body.getAsJsonArray("camera_angle").forEach(a -> names.add(a.getAsString()));
        } else if ("/prompt/replace".equals(path)) {
            for (int i = 1; i < images.size(); i++) {
                names.add(images.size() > 2 ? "目标图" + i : "");
            }
        } else if ("/prompt/content".equals(path)) {
            for (int i = 1; i <= count(req.str("num")); i++) {
                names.add("图" + i);
            }
        } else if ("/prompt/content/plan/create".equals(path) && body.has("plans")) {
            body.getAsJsonArray("plans").forEach(p -> names.add(State.str(p.getAsJsonObject(), "name")));
        } else {
            names.add("");
        }
        if (names.isEmpty()) {
            return Reply.refused("请补全生成选项");
        }
        if (power(me) < cost(req.str("image_size")) * names.size()) {
            return Reply.refused("算力不足");
        }
        JsonObject task = record(s, me, req, TYPES.get(path));
        task.addProperty("token", s.hex(16));
        List<JsonObject> requests = new ArrayList<>();
        for (String name : names) {
            JsonObject item = new JsonObject();
            item.addProperty("id", task.get("id").getAsInt());
            item.addProperty("prompt", prompt(path, body, name));
            item.add("images", images.deepCopy());
            item.addProperty("image_size", req.str("image_size"));
            item.addProperty("token", State.str(task, "token"));
            item.addProperty("aspect_ratio", req.str("aspect_ratio"));
            item.addProperty("name", name);
            requests.add(item);
        }
        boolean one = "/prompt/mianliao".equals(path) || "/prompt/truing".equals(path) || "/prompt/model".equals(path)
                || ("/prompt/replace".equals(path) && images.size() == 2);
        return Reply.ok(one ? requests.get(0) : requests);
    }

    /** The task's text for the image maker: its kind, the picture's name and the options chosen. */
    private static String prompt(String path, JsonObject body, String name) {
        StringBuilder sb = new StringBuilder(path.substring("/prompt/".length()));
        if (!name.isEmpty()) {
            sb.append(" ").append(name);
        }
        for (String key : new String[]{"style", "fabric", "process", "fashion", "props", "prompt", "category", "language"}) {
            if (body.has(key)) {
                sb.append("; ").append(key).append("=").append(State.str(body, key));
            }
        }
        return sb.toString();
    }

    /** A new running task of the user, with the request's options as its params. */
    private static JsonObject record(State s, JsonObject me, Req req, int type) {
        JsonObject task = new JsonObject();
        task.addProperty("id", Integer.parseInt(s.nextId("ai_tasks", "id", 1)));
        task.addProperty("appid", State.str(me, "appid"));
        task.addProperty("type", type);
        task.addProperty("status", 1);
        task.addProperty("made", 0);
        JsonObject params = req.json == null ? new JsonObject() : req.json.deepCopy();
        task.addProperty("case_status", State.str(params, "is_case").equals("1") ? 0 : 1);
        task.add("params", params);
        task.addProperty("callback", "");
        task.addProperty("task_callback", "");
        task.addProperty("num", 0);
        task.addProperty("is_store", 0);
        task.addProperty("store_name", "");
        task.add("image_names", new JsonArray());
        task.addProperty("created_time", State.now());
        task.addProperty("finish_time", "");
        s.list("ai_tasks").add(task);
        return task;
    }

    /** Whether the request carries a token that /token gave this user for path (used up here). */
    private static boolean granted(State s, Req req, JsonObject me, String path) {
        String token = req.header("token");
        JsonObject grants = s.object("ai_tokens");
        JsonObject grant = token == null || !grants.has(token) ? null : grants.getAsJsonObject(token);
        if (grant == null || !State.str(grant, "appid").equals(State.str(me, "appid")) || !path.equals(State.str(grant, "path"))) {
            return false;
        }
        grants.remove(token);
        return true;
    }

    /** A video task whose length has passed is finished: one video a count asked for, with its cover. */
    private static JsonObject progress(State s, JsonObject task) {
        if (task.get("status").getAsInt() == 1 && task.has("ready_at") && task.get("ready_at").getAsLong() <= System.currentTimeMillis()) {
            JsonArray videos = new JsonArray();
            String id = State.str(task, "id");
            for (int i = 1; i <= count(State.str(task.getAsJsonObject("params"), "count")); i++) {
                JsonObject video = new JsonObject();
                video.addProperty("url", "/media/ai" + id + "_" + i + ".mp4");
                video.addProperty("cover", "/media/ai" + id + "_" + i + ".png");
                videos.add(video);
            }
            task.addProperty("status", 4);
            task.add("callback", videos);
            task.addProperty("num", videos.size());
            task.addProperty("finish_time", State.now());
        }
        return task;
    }

    /** The task as the app reads it: the server's pictures as addresses, a video's results also as requests. */
    private static JsonObject out(State s, Req req, JsonObject task, boolean asCase) {
        JsonObject bean = urls(req, progress(s, task)).getAsJsonObject();
        for (String key : new String[]{"appid", "token", "made", "ready_at"}) {
            bean.remove(key);
        }
        // the params as the app's bean has them: the pictures and lists as lists, every other option as text
        JsonObject params = bean.getAsJsonObject("params");
        for (String key : new String[]{"camera_angle", "props"}) {
            if (!params.has(key)) {
                params.add(key, new JsonArray());
            }
        }
        for (Map.Entry<String, JsonElement> e : new ArrayList<>(params.entrySet())) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isNumber()
                    && !List.of("camera_id", "option_id", "is_case").contains(e.getKey())) {
                params.addProperty(e.getKey(), e.getValue().getAsString());
            }
            if (e.getValue().isJsonArray() && !List.of("images", "images_info", "camera_angle", "props", "plans").contains(e.getKey())) {
                List<String> parts = new ArrayList<>();
                e.getValue().getAsJsonArray().forEach(x -> parts.add(x.isJsonPrimitive() ? x.getAsString() : x.toString()));
                params.addProperty(e.getKey(), String.join(",", parts));
            }
        }
        if (bean.get("callback").isJsonArray()) {
            JsonArray requests = new JsonArray();
            int i = 0;
            for (JsonElement video : bean.getAsJsonArray("callback")) {
                JsonObject r = new JsonObject();
                r.addProperty("name", "视频" + (++i));
                r.add("callback", video);
                requests.add(r);
            }
            bean.add("requests", requests);
            bean.addProperty("callback", bean.get("callback").toString());
        }
        if (asCase) {
            bean.addProperty("type", caseType(task));
        }
        return bean;
    }

    private static JsonObject page(State s, Req req, List<JsonObject> all, boolean asCase) {
        int offset = Math.max(0, req.num("offset", 0));
        int limit = Math.max(1, req.num("limit", 30));
        JsonArray list = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) {
            list.add(out(s, req, all.get(i), asCase));
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", all.size());
        page.add("list", list);
        return page;
    }

    /** Server paths (/media/...) in an element, alone or comma-separated, as addresses the app can load. */
    private static JsonElement urls(Req req, JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(en -> copy.add(en.getKey(), urls(req, en.getValue())));
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            e.getAsJsonArray().forEach(x -> copy.add(urls(req, x)));
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/media/")) {
            List<String> parts = new ArrayList<>();
            for (String part : e.getAsString().split(",")) {
                parts.add(req.url(part));
            }
            return new JsonPrimitive(String.join(",", parts));
        }
        return e;
    }

    /** Whether the server holds the picture at url: a /media/ picture or a stored COS object. */
    private static boolean held(State s, String url) {
        int at = url.indexOf("/media/");
        if (at >= 0) {
            return true;
        }
        at = url.indexOf("/cos/");
        return at >= 0 && s.cosObjects.containsKey(url.substring(at + "/cos/".length()));
    }

    private static JsonObject task(State s, JsonObject me, String id) {
        JsonObject task = s.find("ai_tasks", "id", id);
        return task != null && State.str(me, "appid").equals(State.str(task, "appid")) ? task : null;
    }

    private static int caseType(JsonObject task) {
        int type = task.get("type").getAsInt();
        return type == 11 ? 7 : type - 3;
    }

    /** A count as the app sends it ("4", "4张"); at least 1. */
    private static int count(String value) {
        try {
            return Math.max(1, Integer.parseInt(value.replace("张", "").replace("个", "").trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** Compute power a picture takes: 3.5 at 2K, else 7 (as the app's screens show it). */
    private static double cost(String imageSize) {
        return "2K".equals(imageSize) ? 3.5 : 7;
    }

    private static double power(JsonObject me) {
        return me.has("ai_power") ? me.get("ai_power").getAsDouble() : 0;
    }

    private static JsonObject ai(State s) {
        return s.object("ai");
    }
}
