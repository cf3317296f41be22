// Stand-in API server: the paths of com.eldetra.app.jf.net.NewsService (main API): the textile news ("news_classes" and
// "news" in the data), newest first with the pinned ones (is_top "1") on top.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Serves the news categories as a copy of the data and pages of news filtered by catid, sorted
 * pinned first and then by addtime, newest first, each turned into a bean with its time in epoch
 * seconds, absolute image and video URLs and its category's name.
 */
final class NewsService {
    private NewsService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // the news categories (NewCateModel)
        server.on("/news/class", req -> Reply.ok(s.list("news_classes").deepCopy()));
        // a page of one category's news (TouTiaoBean), all categories when catid is empty
        server.on("/news/list", req -> {
            List<JsonObject> news = news(s, req.str("catid"));
            int limit = Math.max(1, req.num("limit", 20));
            int page = Math.max(1, req.num("page", 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * limit; i < news.size() && list.size() < limit; i++) {
                list.add(bean(s, req, news.get(i)));
            }
            return Reply.ok(list);
        });
    }

    static List<JsonObject> news(State s, String catId) {
        List<JsonObject> news = new ArrayList<>();
        for (JsonElement element : s.list("news")) {
            if (catId.isEmpty() || catId.equals(State.str(element.getAsJsonObject(), "catid"))) {
                news.add(element.getAsJsonObject());
            }
        }
        news.sort(Comparator.comparing((JsonObject n) -> State.str(n, "is_top"))
                .thenComparing(n -> State.str(n, "addtime")).reversed());
        return news;
    }

    static JsonObject bean(State s, Req req, JsonObject n) {
        JsonObject b = new JsonObject();
        for (String key : new String[]{"id", "title", "author", "introduction", "hit", "icon", "is_top"}) {
            b.addProperty(key, State.str(n, key));
        }
        // the time put out, in epoch seconds
        b.addProperty("addtime", String.valueOf(NewcomerService.seconds(State.str(n, "addtime"))));
        b.addProperty("img", req.url(State.str(n, "img")));
        JsonArray images = new JsonArray();
        if (!State.str(n, "img").isEmpty()) {
            images.add(req.url(State.str(n, "img")));
        }
        b.add("img_arr", images);
        b.addProperty("video_url", req.url(State.str(n, "video_url")));
        JsonObject cat = s.find("news_classes", "catid", State.str(n, "catid"));
        b.addProperty("classname", State.str(cat, "catname"));
        b.addProperty("type", State.str(n, "video_url").isEmpty() ? "news" : "video");
        b.addProperty("url_type", "news");
        b.addProperty("url_id", State.str(n, "id"));
        return b;
    }
}
