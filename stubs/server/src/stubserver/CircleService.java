// Stand-in API server: the paths of com.eldetra.app.jf.net.CircleService (old API (multipart publish on newweb/index.php)),
// and the circle's parts of the old API (OldApiService answers the path and hands them here): the posts ("circle_posts"
// in the data, each with its likes, forwards and comments) of the talents (a store by its id, or a user by its appid),
// followed by the users' "follow_talents". Pages are 10 posts from the form field start (an offset).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class CircleService {
    static final int PAGE = 10;

    private CircleService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // a talent's posts (all talents' when cid is empty), newest first
        server.onPart("weibo_list", req -> {
            JsonObject me = OldApiService.user(s, req);
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement post : s.list("circle_posts")) {
                if (req.str("cid").isEmpty() || req.str("cid").equals(State.str(post.getAsJsonObject(), "cid"))) {
                    posts.add(post.getAsJsonObject());
                }
            }
            return Reply.ok(page(s, req, me, posts, ""));
        });
        // the posts of the talents the user follows
        server.onPart("weibo_track", req -> {
            JsonObject me = OldApiService.user(s, req);
            if (me == null) {
                return Reply.needLogin();
            }
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement post : s.list("circle_posts")) {
                if (follows(me, State.str(post.getAsJsonObject(), "cid"))) {
                    posts.add(post.getAsJsonObject());
                }
            }
            return Reply.ok(page(s, req, me, posts, ""));
        });
        // one talent (VipAccount)
        server.onPart("daren_msg", req -> {
            JsonObject talent = vipAccount(s, OldApiService.user(s, req), req.str("cid"), req);
            return talent == null ? Reply.refused("该达人不存在") : Reply.ok(talent);
        });
        // the talents the user follows (VipAccount), 10 a page
        server.onPart("collect_daren", req -> {
            JsonObject me = OldApiService.user(s, req);
            if (me == null) {
                return Reply.needLogin();
            }
            JsonArray result = new JsonArray();
            JsonArray follows = AccountService.array(me, "follow_talents");
            for (int i = Math.max(0, req.num("start", 0)); i < follows.size() && result.size() < PAGE; i++) {
                JsonObject talent = vipAccount(s, me, follows.get(i).getAsString(), req);
                if (talent != null) {
                    result.add(talent);
                }
            }
            return Reply.ok(result);
        });
        server.onPart("add_daren", req -> {
            JsonObject me = OldApiService.user(s, req);
            if (me == null) {
                return Reply.needLogin();
            }
            String cid = req.str("cid");
            if (name(s, cid) == null) {
                return Reply.refused("该达人不存在");
            }
            if (cid.equals(State.str(me, "appid"))) {
                return Reply.refused("不能关注自己");
            }
            if (!follows(me, cid)) {
                if (!me.has("follow_talents")) {
                    me.add("follow_talents", new JsonArray());
                }
                me.getAsJsonArray("follow_talents").add(cid);
            }
            return Reply.ok(null, "success");
        });
        server.onPart("del_daren", req -> {
            JsonObject me = OldApiService.user(s, req);
            if (me == null) {
                return Reply.needLogin();
            }
            JsonArray follows = AccountService.array(me, "follow_talents");
            boolean removed = false;
            for (int i = follows.size() - 1; i >= 0; i--) {
                if (follows.get(i).getAsString().equals(req.str("cid"))) {
                    follows.remove(i);
                    removed = true;
                }
            }
            return removed ? Reply.ok("success", "success") : Reply.refused("未关注该达人");
        });
        // a comment on a post: the post's comment count and the new comment (CircleComment)
        server.onPart("add_comment", req -> {
            JsonObject me = OldApiService.user(s, req);
            if (me == null) {
                return Reply.needLogin();
            }
            JsonObject post = s.find("circle_posts", "weibo_id", req.str("weibo_id"));
            if (post == null) {
                return Reply.refused("该动态不存在");
            }
            if (req.str("content").isEmpty()) {
                return Reply.refused("请输入评论内容");
            }
            JsonArray comments = array(post, "comments");
            long id = 0;
            for (JsonElement c : comments) {
                id = Math.max(id, GoodsService.num(c.getAsJsonObject(), "id"));
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", String.valueOf(id + 1));
            comment.addProperty("appid", State.str(me, "appid"));
            comment.addProperty("content", req.str("content"));
            comment.addProperty("time", State.now());
            comments.add(comment);
            JsonObject data = new JsonObject();
            data.addProperty("num", String.valueOf(comments.size()));
            data.add("comment", commentItem(s, req, post, comment));
            return Reply.ok(data);
        });
        // like and unlike a post: its like count
        server.onPart("add_like", req -> like(s, req, true));
        server.onPart("del_like", req -> like(s, req, false));
        // a forward (share) of a post, from the form field source: its forward count
        server.onPart("add_forward", req -> {
            JsonObject me = OldApiService.user(s, req);
            if (me == null) {
                return Reply.needLogin();
            }
            JsonObject post = s.find("circle_posts", "weibo_id", req.str("weibo_id"));
            if (post == null) {
                return Reply.refused("该动态不存在");
            }
            JsonObject forward = new JsonObject();
            forward.addProperty("appid", State.str(me, "appid"));
            forward.addProperty("source", req.str("source"));
            forward.addProperty("time", State.now());
            array(post, "forwards").add(forward);
            JsonObject data = new JsonObject();
            data.addProperty("num", String.valueOf(array(post, "forwards").size()));
            return Reply.ok(data);
        });
        // the posts the user liked or forwarded, the latest first
        server.onPart("like_weibo", req -> mine(s, req, "likes", "like_weibo"));
        server.onPart("forward_weibo", req -> mine(s, req, "forwards", "forward_weibo"));
    }

    private static Reply like(State s, Req req, boolean like) {
        JsonObject me = OldApiService.user(s, req);
        if (me == null) {
            return Reply.needLogin();
        }
        JsonObject post = s.find("circle_posts", "weibo_id", req.str("weibo_id"));
        if (post == null) {
            return Reply.refused("该动态不存在");
        }
        JsonArray likes = array(post, "likes");
        int at = indexOf(likes, State.str(me, "appid"));
        if (like && at < 0) {
            JsonObject l = new JsonObject();
            l.addProperty("appid", State.str(me, "appid"));
            l.addProperty("time", State.now());
            likes.add(l);
        } else if (!like && at >= 0) {
            likes.remove(at);
        }
        return Reply.ok(likes.size());
    }

    private static Reply mine(State s, Req req, String key, String prefix) {
        JsonObject me = OldApiService.user(s, req);
        if (me == null) {
            return Reply.needLogin();
        }
        String appid = State.str(me, "appid");
        List<JsonObject> posts = new ArrayList<>();
        List<String> times = new ArrayList<>();
        for (JsonElement element : s.list("circle_posts")) {
            JsonObject post = element.getAsJsonObject();
            String last = null;
            for (JsonElement e : array(post, key)) {
                if (appid.equals(State.str(e.getAsJsonObject(), "appid"))) {
                    last = State.str(e.getAsJsonObject(), "time");
                }
            }
            if (last != null) {
                int i = 0;
                while (i < times.size() && times.get(i).compareTo(last) >= 0) {
                    i++;
                }
                posts.add(i, post);
                times.add(i, last);
            }
        }
        return Reply.ok(page(s, req, me, posts, prefix));
    }

    /** The page of posts from the request's start as CircleItem; newest first unless prefix (the user's own order). */
    private static JsonArray page(State s, Req req, JsonObject me, List<JsonObject> posts, String prefix) {
        if (prefix.isEmpty()) {
            posts.sort((a, b) -> State.str(b, "add_time").compareTo(State.str(a, "add_time")));
        }
        JsonArray result = new JsonArray();
        for (int i = Math.max(0, req.num("start", 0)); i < posts.size() && result.size() < PAGE; i++) {
            JsonObject item = circleItem(s, req, me, posts.get(i));
            if (!prefix.isEmpty()) {
                item.addProperty(prefix + "_abstracted", item.get("weibo_abstracted").getAsString());
                item.add(prefix + "_image", item.get("weibo_image").deepCopy());
            }
            result.add(item);
        }
        return result;
    }

    static JsonObject circleItem(State s, Req req, JsonObject me, JsonObject post) {
        String appid = me == null ? "" : State.str(me, "appid");
        String cid = State.str(post, "cid");
        String content = State.str(post, "content");
        JsonObject item = new JsonObject();
        item.addProperty("weibo_id", State.str(post, "weibo_id"));
        item.addProperty("weibo_content", content);
        item.addProperty("weibo_abstracted", content.length() > 50 ? content.substring(0, 50) + "…" : content);
        JsonArray images = new JsonArray();
        JsonArray big = new JsonArray();
        for (JsonElement img : array(post, "images")) {
            images.add(req.url(img.getAsString()) + (img.getAsString().startsWith("/media/") ? "?size=1x1" : ""));
            big.add(req.url(img.getAsString()));
        }
        item.add("weibo_image", images);
        item.add("weibo_image_big", big);
        item.addProperty("weibo_video", req.url(State.str(post, "video")));
        item.addProperty("weibo_add_time", State.str(post, "add_time"));
        item.addProperty("weibo_set_time", State.str(post, "add_time"));
        item.addProperty("weibo_member_id", cid);
        item.addProperty("weibo_member_name", name(s, cid));
        item.addProperty("weibo_user_head", logo(s, req, cid));
        item.addProperty("weibo_member_type", s.find("stores", "id", cid) != null ? "store" : "user");
        item.addProperty("weibo_goods_id", State.str(post, "goods_id"));
        item.addProperty("weibo_view", String.valueOf(GoodsService.num(post, "views")));
        item.addProperty("weibo_like", String.valueOf(array(post, "likes").size()));
        item.addProperty("is_like", indexOf(array(post, "likes"), appid) >= 0 ? "1" : "0");
        item.addProperty("weibo_forward", String.valueOf(array(post, "forwards").size()));
        item.addProperty("is_forward", indexOf(array(post, "forwards"), appid) >= 0 ? "1" : "0");
        item.addProperty("weibo_comment", String.valueOf(array(post, "comments").size()));
        item.addProperty("is_comment", "1");
        item.addProperty("is_my_weibo", cid.equals(appid) ? "1" : "0");
        item.addProperty("is_adv", "0");
        item.addProperty("is_recommend", "0");
        JsonArray likes = new JsonArray();
        for (JsonElement l : array(post, "likes")) {
            String who = State.str(l.getAsJsonObject(), "appid");
            JsonObject like = new JsonObject();
            like.addProperty("like_member_id", who);
            like.addProperty("like_member_name", name(s, who));
            like.addProperty("like_add_time", State.str(l.getAsJsonObject(), "time"));
            like.addProperty("user_head", logo(s, req, who));
            like.addProperty("logo", logo(s, req, who));
            like.addProperty("is_collect", me != null && follows(me, who) ? "1" : "0");
            likes.add(like);
        }
        item.add("like", likes);
        JsonArray comments = new JsonArray();
        for (JsonElement c : array(post, "comments")) {
            comments.add(commentItem(s, req, post, c.getAsJsonObject()));
        }
        item.add("comment", comments);
        return item;
    }

    static JsonObject commentItem(State s, Req req, JsonObject post, JsonObject comment) {
        String who = State.str(comment, "appid");
        JsonObject c = new JsonObject();
        c.addProperty("id", State.str(comment, "id"));
        c.addProperty("comment_id", State.str(comment, "id"));
        c.addProperty("comment_weibo_id", State.str(post, "weibo_id"));
        c.addProperty("comment_content", State.str(comment, "content"));
        c.addProperty("comment_text", State.str(comment, "content"));
        c.addProperty("comment_abstracted", State.str(comment, "content"));
        c.addProperty("comment_member_id", who);
        c.addProperty("userid", who);
        c.addProperty("user_id", who);
        c.addProperty("comment_member_name", name(s, who));
        c.addProperty("comment_user_head", logo(s, req, who));
        c.addProperty("comment_add_time", State.str(comment, "time"));
        c.addProperty("ctime", State.str(comment, "time"));
        return c;
    }

    /** A talent as VipAccount: its fans are the users who follow it; null when cid names none. */
    static JsonObject vipAccount(State s, JsonObject me, String cid, Req req) {
        String name = name(s, cid);
        if (name == null) {
            return null;
        }
        int fans = 0;
        for (JsonElement u : s.list("users")) {
            if (follows(u.getAsJsonObject(), cid)) {
                fans++;
            }
        }
        JsonObject user = s.user(cid);
        boolean posted = s.find("circle_posts", "cid", cid) != null;
        JsonObject v = new JsonObject();
        v.addProperty("cid", cid);
        v.addProperty("userid", name);
        v.addProperty("logo", logo(s, req, cid));
        v.addProperty("collect", String.valueOf(user == null ? 0 : AccountService.array(user, "follow_talents").size()));
        v.addProperty("fans", String.valueOf(fans));
        v.addProperty("is_collect", me != null && follows(me, cid) ? "1" : "0");
        v.addProperty("is_send_weibo", posted ? "1" : "0");
        v.addProperty("if_corp", user == null ? "1" : "0");
        return v;
    }

    /** The name of a talent (a store by id, a user by appid), or null. */
    static String name(State s, String cid) {
        JsonObject store = s.find("stores", "id", cid);
        if (store != null) {
            return State.str(store, "name");
        }
        JsonObject user = s.user(cid);
        return user == null ? null : State.str(user, "nickname");
    }

    static String logo(State s, Req req, String cid) {
        JsonObject store = s.find("stores", "id", cid);
        return req.url(State.str(store != null ? store : s.user(cid), "logo"));
    }

    static boolean follows(JsonObject user, String cid) {
        for (JsonElement e : AccountService.array(user, "follow_talents")) {
            if (e.getAsString().equals(cid)) {
                return true;
            }
        }
        return false;
    }

    private static int indexOf(JsonArray entries, String appid) {
        for (int i = 0; i < entries.size(); i++) {
            if (!appid.isEmpty() && appid.equals(State.str(entries.get(i).getAsJsonObject(), "appid"))) {
                return i;
            }
        }
        return -1;
    }

    /** The array under key of a record, created empty when missing. */
    private static JsonArray array(JsonObject record, String key) {
        if (!record.has(key) || !record.get(key).isJsonArray()) {
            record.add(key, new JsonArray());
        }
        return record.getAsJsonArray(key);
    }

    // ---- the publish (multipart): text parts and picture/video files; the files are kept and served under /media/

    static Reply publish(State s, Req req) {
        JsonObject me = OldApiService.user(s, req);
        List<String[]> texts = new ArrayList<>();
        List<byte[]> files = new ArrayList<>();
        List<String> types = new ArrayList<>();
        String type = req.header("Content-Type");
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return Reply.refused("请求格式错误");
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 keeps one char per byte, so the parts' bytes come back unchanged
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            String content = part.substring(end + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (head.contains("filename=")) {
                java.util.regex.Matcher ct = java.util.regex.Pattern.compile("(?i)Content-Type:\\s*(\\S+)").matcher(head);
                files.add(content.getBytes(StandardCharsets.ISO_8859_1));
                types.add(ct.find() ? ct.group(1) : "application/octet-stream");
            } else if (name.find()) {
                texts.add(new String[]{name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)});
            }
        }
        String uid = "";
        String content = "";
        String goodsId = "";
        for (String[] text : texts) {
            if ("uid".equals(text[0])) {
                uid = text[1];
            } else if ("content".equals(text[0]) || "weibo_content".equals(text[0])) {
                content = text[1].trim();
            } else if ("goods_id".equals(text[0]) || "weibo_goods_id".equals(text[0])) {
                goodsId = text[1];
            }
        }
        if (me == null) {
            me = s.user(uid);
        }
        if (me == null) {
            return Reply.needLogin();
        }
        if (content.isEmpty() && files.isEmpty()) {
            return Reply.refused("请输入内容或选择图片");
        }
        JsonObject post = new JsonObject();
        String id = s.nextId("circle_posts", "weibo_id", 8001);
        post.addProperty("weibo_id", id);
        post.addProperty("cid", State.str(me, "appid"));
        post.addProperty("content", content);
        JsonArray images = new JsonArray();
        for (int i = 0; i < files.size(); i++) {
            String name = "post-" + id + "-" + (i + 1);
            s.media.put(name, files.get(i));
            s.mediaTypes.put(name, types.get(i));
            if (types.get(i).startsWith("video/")) {
                post.addProperty("video", "/media/" + name);
            } else {
                images.add("/media/" + name);
            }
        }
        post.add("images", images);
        post.addProperty("goods_id", goodsId);
        post.addProperty("add_time", State.now());
        post.addProperty("views", 0);
        s.list("circle_posts").add(post);
        JsonObject data = new JsonObject();
        data.addProperty("weibo_id", id);
        return Reply.ok(data, "success");
    }
}
