// Stand-in API server: the web pages that the app opens in its web screens (JYWebH5Activity), as plain HTML made from
// the data: the help entries (/newweb/index.php?act=help_detail, with OldApiService's GETs), the sign-in and lottery
// pages of a user (act=sign|reward|xydzp), the user's help-return list (act=help_refund_list), the PLUS centre
// (act=plus_center), news articles (act=news_detail), legal articles (/default.php?act=sales|weiboTerms|appsecret), the
// ad and recommendation switches (act=selfInfo), a factory's home page (/home?id=<store>) and the service chat (/chat,
// the users' kefu_url); and the uni-app mini programs' packages (/uni/<appid>.wgt).
// A page's links call the app's JS bridge (android.<method>(...)) as the real pages do.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Pages {
    private Pages() {
    }

    static void register(StubServer server) {
        State s = server.st();
        server.on("/default.php", req -> page(s, req));
        server.on("/home", req -> {
            JsonObject store = s.find("stores", "id", req.str("id"));
            if (store == null) {
                return Reply.status(404, "no such factory");
            }
            StringBuilder body = new StringBuilder()
                    .append(p(State.str(store, "address")))
                    .append(link("android.getMobile('" + State.str(store, "mobile") + "')", "联系工厂 " + State.str(store, "mobile")))
                    .append(link("android.android_html_open('store," + State.str(store, "id") + ",')", "进入店铺"));
            for (JsonObject g : GoodsService.onSale(s)) {
                if (State.str(g, "store_id").equals(State.str(store, "id"))) {
                    body.append(goodsLink(g));
                }
            }
            return html(State.str(store, "name"), body.toString());
        });
        server.on("/chat", req -> {
            StringBuilder body = new StringBuilder(p("您好，" + req.str("accountThird") + "，请问有什么可以帮您？"));
            for (JsonElement k : s.list("kefu_staff")) {
                body.append(p("客服 " + State.str(k.getAsJsonObject(), "userid") + " 在线"));
            }
            return html("在线客服", body.toString());
        });
        // a uni-app mini program's package (uni_apps: appid, version, name): a zip holding its manifest
        server.onPrefix("/uni/", req -> {
            JsonObject app = s.find("uni_apps", "appid", req.path.substring("/uni/".length()).replace(".wgt", ""));
            if (app == null) {
                return Reply.status(404, "no such mini program");
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("manifest.json"));
                zip.write(app.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return Reply.bytes(200, "application/zip", out.toByteArray());
        });
    }

    /** A page of the old web site (/newweb/index.php?tpl=wap&act=... and /default.php?act=...). */
    static Reply page(State s, Req req) {
        String act = req.str("act");
        JsonObject user = s.user(req.str("uid"));
        switch (act) {
            case "help_detail":
                for (JsonElement group : s.list("help")) {
                    for (JsonElement e : group.getAsJsonArray()) {
                        if (State.str(e.getAsJsonObject(), "id").equals(req.str("help_id"))) {
                            return html(State.str(e.getAsJsonObject(), "title"), p(State.str(e.getAsJsonObject(), "content")));
                        }
                    }
                }
                return Reply.status(404, "no such help entry");
            case "sign":
            case "sign_pad": {
                if (user == null) {
                    return Reply.status(404, "no such user");
                }
                boolean signed = State.str(user, "sign_date").equals(State.now().substring(0, 10));
                StringBuilder body = new StringBuilder()
                        .append(p(State.str(user, "nickname") + " 积分 " + State.str(user, "user_point")))
                        .append(p(signed ? "今日已签到" : "今日未签到"))
                        .append(link("android.android_sign()", "签到"))
                        .append(link("android.android_sign_note()", "1".equals(req.str("is_note")) ? "关闭签到提醒" : "开启签到提醒"));
                // the best-selling goods on sale, recommended under the sign-in
                GoodsService.onSale(s).stream().max(java.util.Comparator.comparingLong(g -> GoodsService.num(g, "sales")))
                        .ifPresent(g -> body.append(goodsLink(g)));
                return html("我的签到", body.toString());
            }
            case "reward":
            case "xydzp":
                // the lottery of a user, and the points lottery (wheel): the app names the wheel's user by sn, a digest of
                // the appid under the first commit's hidden digest name (CommonUtils.hashToHex), which this server cannot
                // match; a uid (the web screen adds it to a link of its own) names the user whose points it shows
                if (user == null && "reward".equals(act)) {
                    return Reply.status(404, "no such user");
                }
                return html("reward".equals(act) ? "抽奖活动" : "积分抽奖",
                        (user == null ? "" : p(State.str(user, "nickname") + " 积分 " + State.str(user, "user_point")))
                        + link("android.openAppNativePage('voucher_list','','')", "我的奖品")
                        + link("android.go_back()", "返回"));
            case "plus_center": {
                // the PLUS centre: the user's membership and the types on sale; plus_pay opens the app's price dialog
                if (user == null) {
                    return Reply.status(404, "no such user");
                }
                JsonObject plus = UserService.person(user, null).getAsJsonObject("plus_back");
                boolean member = "1".equals(State.str(plus, "is_plus"));
                StringBuilder body = new StringBuilder(p(State.str(user, "nickname")
                        + (member ? " PLUS会员 " + State.str(plus, "expire_at") + " 到期" : " 未开通PLUS会员")));
                for (JsonElement e : s.list("plus_types")) {
                    JsonObject type = e.getAsJsonObject();
                    body.append(p(State.str(type, "title") + " ¥" + State.str(type, "price") + " " + State.str(type, "desc")));
                }
                return html("PLUS会员", body.append(link("android.plus_pay()", member ? "立即续费" : "立即开通"))
                        .append(link("android.openAppNativePage('plus','','')", "会员专享商品")).toString());
            }
            case "help_refund_list": {
                // the help-return list: a line per goods of the user's refunds, with the state as the refund's last log
                // (what the refund handlers wrote on the last change) words it
                if (user == null) {
                    return Reply.status(404, "no such user");
                }
                StringBuilder body = new StringBuilder();
                for (JsonElement e : AccountService.array(user, "refunds")) {
                    JsonArray logs = AccountService.array(e.getAsJsonObject(), "logs");
                    String state = logs.size() == 0 ? "" : State.str(logs.get(logs.size() - 1).getAsJsonObject(), "des");
                    for (JsonObject line : RefundService.refunded(s, req, user, e.getAsJsonObject())) {
                        body.append(p(State.str(line, "goods_name") + " " + state));
                    }
                }
                return html("帮忙退货", body.toString());
            }
            case "news_detail": {
                // a news article by id: the home headlines' news or a channel's market news
                JsonObject news = s.find("news", "id", req.str("id"));
                if (news == null) {
                    news = s.find("market_news", "id", req.str("id"));
                }
                if (news == null) {
                    return Reply.status(404, "no such news");
                }
                String title = State.str(news, "title");
                String video = State.str(news, "video_url");
                return html(title, p(State.str(news, "author") + " " + State.str(news, "addtime"))
                        + p(State.str(news, news.has("content") ? "content" : "introduction"))
                        + (video.isEmpty() ? "" : link("android.openVisualSenseVideo('" + req.url(video) + "','" + title + "')", "播放视频")));
            }
            case "selfInfo":
                // the personalised adverts (action=adv, advertisingState) and recommendations (action=recommend, is_self)
                if ("adv".equals(req.str("action"))) {
                    return html("广告管理", p("个性化广告：" + ("1".equals(req.str("advertisingState")) ? "已开启" : "已关闭"))
                            + link("android.advertisingManagement()", "切换"));
                }
                return html("个性化推荐管理", p("个性化推荐：" + ("1".equals(req.str("is_self")) ? "已开启" : "已关闭"))
                        + link("android.directedPush()", "切换"));
            default:
                // the articles of the data by act (sales by id): legal pages, terms, the privacy policy
                for (JsonElement a : s.list("articles")) {
                    JsonObject article = a.getAsJsonObject();
                    if (State.str(article, "act").equals(act)
                            && (!"sales".equals(act) || State.str(article, "id").equals(req.str("id")))) {
                        return html(State.str(article, "title"), p(State.str(article, "content")));
                    }
                }
                return Reply.status(404, "no such page");
        }
    }

    private static String goodsLink(JsonObject g) {
        return link("android.openAppNativePage('goods','" + State.str(g, "id") + "','')", State.str(g, "name"));
    }

    private static String p(String text) {
        return "<p>" + escape(text) + "</p>\n";
    }

    private static String link(String call, String text) {
        return "<p><a href=\"javascript:" + call + "\">" + escape(text) + "</a></p>\n";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Reply html(String title, String body) {
        String page = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>\n<body>\n<h1>"
                + escape(title) + "</h1>\n" + body + "</body></html>\n";
        return Reply.bytes(200, "text/html; charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
