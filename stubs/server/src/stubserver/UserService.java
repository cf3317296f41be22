// Stand-in API server: the paths of com.eldetra.app.jf.net.UserService (main API) that this server answers.
// /login/account and /email/send are answered in JYLoginService, /pay/union/chinaums with PayService's answer;
// /user/editpaypwd here also answers VerifyService's.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

final class UserService {
    private UserService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        server.on("/user/info", req -> {
            String appid = s.appidOfToken(req.token());
            if (appid == null) {
                return Reply.needLogin();
            }
            JsonObject user = s.user(appid);
            return user == null ? Reply.fail(Reply.USER_GONE, "用户不存在") : Reply.ok(person(user, req.token()));
        });
        server.onUser("/user/relogin", (req, user) -> {
            if (!req.str("uid").equals(State.str(user, "appid"))) {
                return Reply.fail(10038, "无效的请求");
            }
            s.dropToken(req.token());
            return Reply.ok(s.loginReply(user, false));
        });
        // nickname (2 to 12 characters), sex, style labels ("3|7|" as PersonModel's label), or the user type picked on
        // the verification page: the ones sent change
        server.onUser("/user/info/change", (req, user) -> {
            String nickname = req.str("nickname");
            if (req.param("nickname") != null && (nickname.length() < 2 || nickname.length() > 12)) {
                return Reply.refused("昵称长度需大于2，不超过12!");
            }
            for (String[] pair : new String[][]{{"nickname", "nickname"}, {"sex", "sex"}, {"labelids", "label"}, {"type", "type"}}) {
                if (req.param(pair[0]) != null) {
                    user.addProperty(pair[1], req.str(pair[0]));
                }
            }
            return Reply.ok(null, "修改成功");
        });
        // the verification the user sent in (IsCheckingBean), as /user/cert/submit kept it
        server.onUser("/user/cert/info", (req, user) -> {
            if (!user.has("cert")) {
                return Reply.refused("暂无认证信息");
            }
            JsonObject cert = user.getAsJsonObject("cert").deepCopy();
            cert.addProperty("check_status", State.str(user, "check_status"));
            for (JsonElement image : cert.getAsJsonArray("cert_img")) {
                JsonObject img = image.getAsJsonObject();
                img.addProperty("img_url", req.url(State.str(img, "img_url")));
            }
            return Reply.ok(cert);
        });
        server.on("/login/logout", req -> {
            s.dropToken(req.token());
            return Reply.ok(null, "已退出登录");
        });
        server.onUser("/login/savedevice", (req, user) -> {
            JsonObject device = new JsonObject();
            for (String key : new String[]{"uuid", "device_token", "device_name", "system", "system_version"}) {
                device.addProperty(key, req.str(key));
            }
            device.addProperty("update_time", State.now());
            if (!user.has("devices")) {
                user.add("devices", new JsonArray());
            }
            JsonArray devices = user.getAsJsonArray("devices");
            for (int i = devices.size() - 1; i >= 0; i--) {
                if (State.str(devices.get(i).getAsJsonObject(), "uuid").equals(req.str("uuid"))) {
                    devices.remove(i);
                }
            }
            devices.add(device);
            return Reply.ok(device);
        });
        // the latest release (VersionBean): note1 its version code, download_url its package on this server
        server.on("/version", req -> {
            JsonObject version = s.object("version").deepCopy();
            version.addProperty("download_url", req.url(State.str(version, "download_url")));
            return Reply.ok(version);
        });
        // the package of the latest release, when download_url names this path: a zip holding the release record
        server.onPrefix("/download/", req -> {
            JsonObject version = s.object("version");
            if (!req.path.equals(State.str(version, "download_url"))) {
                return Reply.status(404, "no such package");
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("version.json"));
                zip.write(version.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
                zip.closeEntry();
            } catch (java.io.IOException e) {
                return Reply.status(500, e.toString());
            }
            return Reply.bytes(200, "application/vnd.android.package-archive", out.toByteArray());
        });
        // a login QR code of the web site (scan_tickets: ticket, state waiting|confirmed), confirmed by the signed-in user
        server.onUser("/login/scan", (req, user) -> {
            JsonObject ticket = s.find("scan_tickets", "ticket", req.str("ticket"));
            if (ticket == null || !"waiting".equals(State.str(ticket, "state"))) {
                return Reply.refused("二维码已失效，请刷新后重试");
            }
            ticket.addProperty("state", "confirmed");
            ticket.addProperty("appid", State.str(user, "appid"));
            ticket.addProperty("confirm_time", State.now());
            return Reply.ok(null, "扫码登录成功");
        });
        server.on("/login/sms", req -> {
            String mobile = req.str("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return Reply.refused("请输入正确的手机号");
            }
            s.sendCode(mobile);
            // the SMS gateway's answer, as LoginApiCallback reads it ("Message" == "OK")
            JsonObject sent = new JsonObject();
            sent.addProperty("Message", "OK");
            sent.addProperty("Code", "OK");
            sent.addProperty("RequestId", s.hex(16));
            sent.addProperty("BizId", s.hex(10));
            return Reply.ok(sent, "验证码已发送");
        });
        server.on("/login/bindPhone", req -> {
            String mobile = req.str("mobile");
            // only a WeChat unionid or Douyin open id whose sign-in /login/account refused as not bound is bound
            String field = null;
            for (String key : new String[]{"unionid", "tiktok_openid"}) {
                if (s.unbound.contains(key + ":" + req.str(key))) {
                    field = key;
                }
            }
            if (field == null) {
                return Reply.refused("授权已失效，请重新授权");
            }
            if (!s.useCode(mobile, req.str("code"))) {
                return Reply.refused("验证码错误或已过期");
            }
            JsonObject user = s.find("users", "mobile", mobile);
            boolean isNew = false;
            // the caller's own account, when signed in and named by its appid
            JsonObject own = req.user();
            if (user == null && own != null && State.str(own, "appid").equals(req.str("appid"))) {
                user = own;
            }
            if (user == null) {
                user = s.newUser();
                user.addProperty("register_place", req.str("register_place"));
                user.addProperty("register_position", req.str("register_position"));
                isNew = true;
            }
            user.addProperty("mobile", mobile);
            user.addProperty(field, req.str(field));
            s.unbound.remove(field + ":" + req.str(field));
            return Reply.ok(s.loginReply(user, isNew));
        });
        server.on("/login/mobile_password", req -> {
            String mobile = req.str("mobile");
            if (!s.useCode(mobile, req.str("code"))) {
                return Reply.refused("验证码错误或已过期");
            }
            JsonObject user = s.find("users", "mobile", mobile);
            if (user == null) {
                return Reply.refused("该手机号未注册");
            }
            if (req.str("password").length() < 6) {
                return Reply.refused("密码至少6位");
            }
            user.addProperty("password", req.str("password"));
            return Reply.ok(null, "密码已重置");
        });
        server.on("/pay/union/chinaums", PayService::unpaid);
        // the code sent to the user's own mobile, checked and kept: the next step (new login or pay password) sends it again
        server.onUser("/user/checkCode", (req, user) -> {
            if (!req.str("mobile").equals(State.str(user, "mobile"))) {
                return Reply.refused("手机号与当前账号不一致");
            }
            String sent = s.lastCode(req.str("mobile"));
            if (sent == null || !sent.equals(req.str("code"))) {
                return Reply.refused("验证码错误或已过期");
            }
            return Reply.ok(null, "验证成功");
        });
        // a new mobile for the user, with the code sent to it
        server.onUser("/user/editmobile", (req, user) -> {
            String mobile = req.str("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return Reply.refused("请输入正确的手机号");
            }
            JsonObject holder = s.find("users", "mobile", mobile);
            if (holder != null && holder != user) {
                return Reply.refused("该手机号已绑定其他账号");
            }
            if (!s.useCode(mobile, req.str("code"))) {
                return Reply.refused("验证码错误或已过期");
            }
            user.addProperty("mobile", mobile);
            // the changed number as data: ApiResponseHandler 0 takes a reply without data as failed
            return Reply.ok(mobile, "手机号修改成功");
        });
        // an e-mail code checked (and kept: the change that follows sends it again); the answer is the address
        server.on("/email/validate", req -> {
            if (req.user() == null) {
                return Reply.needLogin();
            }
            String sent = s.lastCode(req.str("email"));
            return sent != null && sent.equals(req.str("code")) ? Reply.ok(req.str("email"), "验证成功")
                    : Reply.refused("验证码错误或已过期");
        });
        // a new e-mail for the user, with the code sent to it
        server.onUser("/user/email/change", (req, user) -> {
            String email = req.str("email");
            JsonObject holder = s.find("users", "email", email);
            if (holder != null && holder != user) {
                return Reply.refused("该邮箱已绑定其他账号");
            }
            if (!s.useCode(email, req.str("code"))) {
                return Reply.refused("验证码错误或已过期");
            }
            user.addProperty("email", email);
            return Reply.ok(email, "邮箱修改成功");
        });
        // one of the user's security questions, picked at random (JYSecurityQuestionBean), to be answered
        server.onUser("/user/safe/rand", (req, user) -> {
            JsonArray answers = AccountService.array(user, "safe_answers");
            if (answers.size() == 0) {
                return Reply.refused("未设置安全问题");
            }
            String id = State.str(answers.get(s.random.nextInt(answers.size())).getAsJsonObject(), "question_id");
            return Reply.ok(SecurityService.question(s.find("safe_questions", "id", id)));
        });
        server.onUser("/user/safe/validate", (req, user) -> {
            for (JsonElement a : AccountService.array(user, "safe_answers")) {
                if (State.str(a.getAsJsonObject(), "question_id").equals(req.str("question_id"))) {
                    return State.str(a.getAsJsonObject(), "answer").equals(req.str("answer").trim())
                            ? Reply.ok(true, "验证成功") : Reply.refused("答案错误");
                }
            }
            return Reply.refused("请选择问题");
        });
        // the freight interception of the user (is_intercept "1": hold parcels whose freight is above price)
        server.onUser("/user/freight/config", (req, user) -> {
            JsonObject config = new JsonObject();
            config.addProperty("is_intercept", State.str(user, "freight_intercept").isEmpty() ? "0" : State.str(user, "freight_intercept"));
            config.addProperty("price", State.str(user, "freight_price"));
            config.addProperty("note", State.str(s.data, "freight_note"));
            return Reply.ok(config);
        });
        server.onUser("/user/freight/config/change", (req, user) -> {
            String intercept = req.param("is_intercept") == null ? State.str(user, "freight_intercept") : req.str("is_intercept");
            String price = req.param("price") == null ? State.str(user, "freight_price") : req.str("price");
            if (!price.isEmpty() && !price.matches("\\d+")) {
                return Reply.refused("请填写正确的金额");
            }
            if ("1".equals(intercept) && price.isEmpty()) {
                return Reply.refused("请填写金额。");
            }
            user.addProperty("freight_intercept", "1".equals(intercept) ? "1" : "0");
            user.addProperty("freight_price", price);
            return Reply.ok("1", "提交成功！");
        });
        // the day's sign-in of the user
        server.onUser("/user/sign/sign_in", (req, user) -> {
            String today = State.now().substring(0, 10);
            if (State.str(user, "sign_date").equals(today)) {
                return Reply.refused("今日已签到");
            }
            user.addProperty("sign_date", today);
            user.addProperty("is_sign", "1");
            return Reply.ok(null, "签到成功");
        });
        server.on("/user/editloginpwd", req -> changePassword(s, req, "password", "登录密码修改成功"));
        server.on("/user/editpaypwd", req -> changePassword(s, req, "pay_password", "支付密码修改成功"));
        // the pay center's check of the pay password (as the app sends it) against the one the user set
        server.onUser("/user/check/paypwd", (req, user) -> {
            if (State.str(user, "pay_password").isEmpty()) {
                return Reply.refused("请先设置支付密码");
            }
            return State.str(user, "pay_password").equals(req.str("password")) ? Reply.ok(null) : Reply.refused("支付密码错误");
        });
        // the open-screen advert (JYAdvert) in the screen size asked for
        server.on("/adv/start", req -> AdvService.advert(s, req, "start"));
        // the adverts for newcomers (ADModel): none for others
        server.on("/adv/goods/new/adv", req -> Reply.ok(AdvService.adModels(s, req, "newcomer_notice")));
        // the PLUS types on sale (PayForVipInfo), each with the day the membership would end if bought now
        server.onUser("/payMember/type", (req, user) -> {
            long from = System.currentTimeMillis();
            try {
                JsonObject plus = user.getAsJsonObject("plus_back");
                if (plus != null && "1".equals(State.str(plus, "is_plus"))) {
                    from = Math.max(from, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(State.str(plus, "expire_at")).getTime());
                }
            } catch (ParseException ignored) {
                // no end date: from now
            }
            JsonArray list = new JsonArray();
            for (JsonElement element : s.list("plus_types")) {
                JsonObject type = element.getAsJsonObject().deepCopy();
                type.addProperty("expire_at", new SimpleDateFormat("yyyy-MM-dd")
                        .format(new java.util.Date(from + GoodsService.num(type, "days") * 86400000L)));
                type.remove("days");
                list.add(type);
            }
            JsonObject info = new JsonObject();
            info.addProperty("refund_image", req.url(State.str(s.data, "plus_refund_image")));
            info.add("list", list);
            return Reply.ok(info);
        });
        // "guess you like", 20 a page: goods of the categories the user has in the cart, collected or viewed first,
        // then the best-selling
        server.on("/ilike", req -> {
            JsonObject user = req.user();
            java.util.Map<String, Integer> liked = new java.util.HashMap<>();
            if (user != null) {
                for (String key : new String[]{"cart", "collect_goods", "traces"}) {
                    if (user.has(key) && user.get(key).isJsonArray()) {
                        for (JsonElement item : user.getAsJsonArray(key)) {
                            String goodsId = item.isJsonObject() ? State.str(item.getAsJsonObject(), "goods_id") : item.getAsString();
                            JsonObject goods = s.find("goods", "id", goodsId);
                            if (goods != null) {
                                liked.merge(State.str(goods, "cat_id"), 1, Integer::sum);
                            }
                        }
                    }
                }
            }
            java.util.List<JsonObject> goods = GoodsService.onSale(s);
            goods.sort(java.util.Comparator.comparingInt((JsonObject g) -> liked.getOrDefault(State.str(g, "cat_id"), 0))
                    .thenComparingLong(g -> GoodsService.num(g, "sales")).reversed());
            int page = Math.max(1, req.num("page", 1));
            JsonArray result = new JsonArray();
            for (int i = (page - 1) * 20; i < goods.size() && result.size() < 20; i++) {
                result.add(GoodsService.dataBean(s, req, goods.get(i)));
            }
            return Reply.ok(result);
        });
        // the avatar: the picture the app put in the COS storage under the key logo, kept as its address
        server.onUser("/user/avatar", (req, user) -> {
            String stored = null;
            for (String key : s.cosObjects.keySet()) {
                if (!req.str("logo").isEmpty() && key.endsWith("/" + req.str("logo"))) {
                    stored = key;
                }
            }
            if (stored == null) {
                return Reply.refused("请先上传头像");
            }
            user.addProperty("logo", req.url("/cos/" + stored));
            return Reply.ok(null, "头像修改成功");
        });
        // the platform messages (JYNotificationMessage), newest first; a page once listed is read
        server.onUser("/user/message/list", (req, user) -> {
            int limit = req.num("limit", 20);
            JsonArray page = AccountDetailService.slice(AccountService.array(user, "messages"),
                    (Math.max(1, req.num("page", 1)) - 1) * limit, limit);
            JsonArray answer = page.deepCopy();
            for (JsonElement m : page) {
                m.getAsJsonObject().addProperty("if_read", "1");
            }
            return Reply.ok(answer);
        });
        // the number of unread messages, as a string
        server.on("/user/message/state", req -> {
            JsonObject user = req.user();
            return user == null ? Reply.needLogin() : Reply.ok(String.valueOf(unread(user)));
        });
        // the balance withdrawal form (DepositInfo): balance, notes, the Alipay account used last
        server.onUser("/finance/deposit/info", (req, user) -> {
            JsonObject deposit = s.object("deposit");
            JsonObject info = new JsonObject();
            info.addProperty("balance", State.str(user, "balance").isEmpty() ? "0.00" : State.str(user, "balance"));
            info.addProperty("note", State.str(deposit, "note"));
            info.addProperty("notice", State.str(deposit, "notice"));
            info.add("ali_info", object(user, "ali_info", "alipay_name", "", "alipay_account", ""));
            return Reply.ok(info);
        });
        // a withdrawal to Alipay (DepositRequestBean), with the code sent to the user's own mobile: the amount leaves
        // the balance at once (a finance log) and waits for review (status 0) in the user's deposits
        server.onUser("/finance/deposit/apply", (req, user) -> {
            java.math.BigDecimal price = GoodsService.money(req.str("price"));
            java.math.BigDecimal balance = GoodsService.money(State.str(user, "balance"));
            if (price == null || price.signum() <= 0) {
                return Reply.refused("请输入正确的提现金额");
            }
            if (req.str("alipay_name").isEmpty() || req.str("alipay_account").isEmpty()) {
                return Reply.refused("请填写支付宝账户");
            }
            if (!req.str("mobile").equals(State.str(user, "mobile"))) {
                return Reply.refused("手机号与当前账号不一致");
            }
            if (balance == null || price.compareTo(balance) > 0) {
                return Reply.refused("余额不足");
            }
            if (!s.useCode(req.str("mobile"), req.str("code"))) {
                return Reply.refused("验证码错误或已过期");
            }
            String left = balance.subtract(price).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
            String amount = price.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
            user.addProperty("balance", left);
            JsonObject log = new JsonObject();
            log.addProperty("lg_id", String.valueOf(listOf(user, "finance_logs").size() + 1));
            log.addProperty("lg_type", "cash_apply");
            log.addProperty("lg_type_des", "提现");
            log.addProperty("lg_desc", "余额提现到支付宝");
            log.addProperty("lg_av_amount", "-" + amount);
            log.addProperty("finance_balance", left);
            log.addProperty("lg_add_time", State.now());
            listOf(user, "finance_logs").add(log);
            JsonObject deposit = new JsonObject();
            deposit.addProperty("sn", "W" + State.now().replaceAll("\\D", "") + listOf(user, "deposits").size());
            deposit.addProperty("price", amount);
            deposit.addProperty("status", "0");
            deposit.addProperty("created_time", State.now());
            deposit.addProperty("fail_reason", "");
            listOf(user, "deposits").add(deposit);
            JsonObject ali = new JsonObject();
            ali.addProperty("alipay_name", req.str("alipay_name"));
            ali.addProperty("alipay_account", req.str("alipay_account"));
            user.add("ali_info", ali);
            return Reply.ok(null, "提现申请已提交");
        });
    }

    /** The user's array under key, created empty when missing. */
    static JsonArray listOf(JsonObject user, String key) {
        if (!user.has(key) || !user.get(key).isJsonArray()) {
            user.add(key, new JsonArray());
        }
        return user.getAsJsonArray(key);
    }

    /** The number of the user's messages not read (if_read "0"). */
    static int unread(JsonObject user) {
        int unread = 0;
        for (JsonElement m : AccountService.array(user, "messages")) {
            if (!"1".equals(State.str(m.getAsJsonObject(), "if_read"))) {
                unread++;
            }
        }
        return unread;
    }

    /** Sets the user's password field from the request, with the code sent to the user's own mobile. */
    private static Reply changePassword(State s, Req req, String field, String done) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.needLogin();
        }
        if (!req.str("mobile").equals(State.str(user, "mobile"))) {
            return Reply.refused("手机号与当前账号不一致");
        }
        if ("password".equals(field) && req.str("password").length() < 6) {
            return Reply.refused("密码至少6位");
        }
        if (req.str("password").isEmpty()) {
            return Reply.refused("请输入密码");
        }
        if (!s.useCode(req.str("mobile"), req.str("code"))) {
            return Reply.refused("验证码错误或已过期");
        }
        user.addProperty(field, req.str("password"));
        return Reply.ok(null, done);
    }

    /** The user as PersonModel: its fields, each filled from the user's record or computed. */
    static JsonObject person(JsonObject user, String token) {
        String appid = State.str(user, "appid");
        JsonObject p = new JsonObject();
        for (String key : new String[]{"app_logintime", "appid", "logo", "nickname", "mobile", "tel", "check_status",
                "cname", "type", "dp_price", "email", "im_id", "im_sig", "kefu_url", "order_cname", "order_tel",
                "refuse_reason", "label", "level_img", "version"}) {
            p.addProperty(key, State.str(user, key));
        }
        String[][] defaults = {{"sex", "0"}, {"mobile_code_len", "6"}, {"email_code_len", "6"}, {"fans", "0"},
                {"if_corp", "0"}, {"is_question", "0"}, {"is_sign", "0"}, {"is_newcomer", "0"}, {"levelid", "25"},
                {"tname", "普通会员"}, {"livePush_state", "0"}, {"live_add_number", "0"}, {"need_directory", "0"},
                {"is_send_weibo", "0"}, {"is_main", "0"}, {"collect_change_num", "0"}};
        for (String[] d : defaults) {
            String value = State.str(user, d[0]);
            p.addProperty(d[0], value.isEmpty() ? d[1] : value);
        }
        p.addProperty("kefu_login_id", appid);
        p.addProperty("user_point", user.has("user_point") ? user.get("user_point").getAsLong() : 0L);
        p.addProperty("checkorder_type", user.has("checkorder_type") ? user.get("checkorder_type").getAsInt() : 6);
        // counts of the user's own lists
        p.addProperty("voucher_num", String.valueOf(count(user, "vouchers")));
        p.addProperty("collect_num", String.valueOf(count(user, "collect_goods")));
        p.addProperty("follow_num", String.valueOf(count(user, "follow_stores")));
        p.addProperty("trace_num", String.valueOf(count(user, "traces")));
        p.addProperty("messageNumber", String.valueOf(unread(user)));
        p.add("reward_store", user.has("reward_store") ? user.get("reward_store").deepCopy() : new JsonArray());
        // no status until the user applies for cancellation (/login/cancel): 0 under review, 2 refused
        p.add("member_cancel", object(user, "member_cancel", "status", "", "refuse_message", ""));
        p.add("sign_bg", object(user, "sign_bg", "img", "", "points", "0", "voncher", "0"));
        // paid memberships hold until their end only
        JsonObject plus = object(user, "plus_back", "is_plus", "0", "expire_at", "", "content", "");
        if (!live(State.str(plus, "expire_at"))) {
            plus.addProperty("is_plus", "0");
        }
        p.add("plus_back", plus);
        JsonObject draft = object(user, "draftModel", "state", "0", "vip_time", "", "serviceQrcode", "", "serviceInfo", "");
        draft.addProperty("state", PictureService.vipState(user));
        p.add("draftModel", draft);
        p.addProperty("access_token", token == null ? "" : token);
        return p;
    }

    static int count(JsonObject user, String key) {
        return user.has(key) && user.get(key).isJsonArray() ? user.getAsJsonArray(key).size() : 0;
    }

    /** A copy of user's object under key, each of the given keys filled with its default where missing. */
    private static JsonObject object(JsonObject user, String key, String... keysAndDefaults) {
        JsonObject source = user.has(key) && user.get(key).isJsonObject() ? user.getAsJsonObject(key) : new JsonObject();
        JsonObject copy = source.deepCopy();
        for (int i = 0; i < keysAndDefaults.length; i += 2) {
            if (!copy.has(keysAndDefaults[i]) || copy.get(keysAndDefaults[i]).isJsonNull()) {
                copy.addProperty(keysAndDefaults[i], keysAndDefaults[i + 1]);
            }
        }
        return copy;
    }

    /** True when end (yyyy-MM-dd HH:mm:ss) is still to come. */
    private static boolean live(String end) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(end).getTime() > System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}
