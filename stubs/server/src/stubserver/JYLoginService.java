// Stand-in API server: the paths of com.eldetra.app.jf.net.JYLoginService (main API). /login/account also answers
// UserService.login (every login type), /email/send UserService.getEmailCode.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.TreeMap;

final class JYLoginService {
    /** LoginApiCallback.handleError: these two codes send a WeChat or Douyin sign-in to binding a phone. */
    static final int WECHAT_NOT_BOUND = 10252;
    static final int TIKTOK_NOT_BOUND = 10362;

    private JYLoginService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // LoginRequestBean as JSON body
        server.on("/login/account", req -> {
            String type = req.str("login_type");
            JsonObject user;
            boolean isNew = false;
            if ("email".equals(type)) {
                String email = req.str("email");
                if (!s.useCode(email, req.str("sms_code"))) {
                    return Reply.refused("验证码错误或已过期");
                }
                user = s.find("users", "email", email);
                if (user == null) {
                    user = s.newUser();
                    user.addProperty("email", email);
                    user.addProperty("country_id", req.str("country_id"));
                    isNew = true;
                }
            } else if ("wechat".equals(type)) {
                user = s.find("users", "unionid", req.str("uuid"));
                if (user == null) {
                    s.unbound.add("unionid:" + req.str("uuid"));
                    return Reply.fail(WECHAT_NOT_BOUND, "请绑定手机号");
                }
            } else if ("tiktok".equals(type)) {
                user = s.find("users", "tiktok_openid", req.str("openid"));
                if (user == null) {
                    s.unbound.add("tiktok_openid:" + req.str("openid"));
                    return Reply.fail(TIKTOK_NOT_BOUND, "请绑定手机号");
                }
            } else if (!req.str("password").isEmpty()) {
                String account = req.str("username").isEmpty() ? req.str("mobile") : req.str("username");
                user = s.find("users", "mobile", account);
                if (user == null) {
                    user = s.find("users", "email", account);
                }
                if (user == null || !req.str("password").equals(State.str(user, "password"))) {
                    return Reply.refused("账号或密码错误");
                }
            } else if (!req.str("sms_code").isEmpty()) {
                String mobile = req.str("mobile").isEmpty() ? req.str("username") : req.str("mobile");
                if (!s.useCode(mobile, req.str("sms_code"))) {
                    return Reply.refused("验证码错误或已过期");
                }
                user = s.find("users", "mobile", mobile);
                if (user == null) {
                    user = s.newUser();
                    user.addProperty("mobile", mobile);
                    isNew = true;
                }
            } else {
                return Reply.refused("请输入账号和密码或验证码");
            }
            if (isNew) {
                user.addProperty("register_place", req.str("register_place"));
                user.addProperty("register_position", req.str("register_position"));
            }
            return Reply.ok(s.loginReply(user, isNew), "登录成功");
        });
        server.on("/email/send", req -> {
            String email = req.str("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Reply.refused("请输入正确的邮箱");
            }
            s.sendCode(email);
            return Reply.ok(true, "验证码已发送");
        });
        // the countries grouped by initial letter, as LoginResponseHandler reads them ("A" .. "Z")
        server.on("/countries", req -> {
            TreeMap<String, JsonArray> groups = new TreeMap<>();
            for (JsonElement country : s.list("countries")) {
                String initial = State.str(country.getAsJsonObject(), "initial").toUpperCase();
                groups.computeIfAbsent(initial, k -> new JsonArray()).add(country.deepCopy());
            }
            JsonObject data = new JsonObject();
            groups.forEach(data::add);
            return Reply.ok(data);
        });
    }
}
