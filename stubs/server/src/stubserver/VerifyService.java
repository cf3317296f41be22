// Stand-in API server: the paths of com.eldetra.app.jf.net.VerifyService (main API). /login/sms and /user/editpaypwd are
// answered in UserService, /user/info/change (also UserService.changeUserInfo) there too.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class VerifyService {
    private VerifyService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // the shop platforms a web-shop owner can name (GoodsPlatformItem)
        server.on("/user/platform/list", req -> {
            JsonArray platforms = new JsonArray();
            for (JsonElement p : s.list("platforms")) {
                JsonObject item = p.getAsJsonObject().deepCopy();
                item.addProperty("logo", req.url(State.str(item, "logo")));
                platforms.add(item);
            }
            return Reply.ok(platforms);
        });
        // VerifyRequestBean as JSON body: the user's verification, with the code sent to the mobile it names; it is
        // then under review (check_status 1) and /user/cert/info shows it
        server.onUser("/user/cert/submit", (req, user) -> {
            if (!s.useCode(req.str("mobile"), req.str("code"))) {
                return Reply.refused("验证码错误或已过期");
            }
            String type = req.str("user_type");
            JsonArray names = s.object("cert_image_names").has(type)
                    ? s.object("cert_image_names").getAsJsonArray(type) : new JsonArray();
            JsonObject cert = new JsonObject();
            cert.addProperty("type", type);
            for (String key : new String[]{"cname", "mobile", "wx_name", "store_name", "province_id", "city_id",
                    "district_id", "street_id"}) {
                cert.addProperty(key, req.str(key));
            }
            cert.addProperty("main_paltform", req.str("main_platfrom"));
            StringBuilder address = new StringBuilder();
            for (String key : new String[]{"province_id", "city_id", "district_id", "street_id"}) {
                JsonObject region = s.find("regions", "id", req.str(key));
                if (region != null && !address.toString().endsWith(State.str(region, "fullname"))) {
                    address.append(State.str(region, "fullname"));
                }
            }
            cert.addProperty("address_info", address.toString());
            JsonArray images = new JsonArray();
            String[] urls = {req.str("photos"), req.str("images")};
            for (int i = 0; i < urls.length; i++) {
                JsonObject image = new JsonObject();
                image.addProperty("img_name", i < names.size() ? names.get(i).getAsString() : "");
                image.addProperty("img_url", urls[i]);
                images.add(image);
            }
            cert.add("cert_img", images);
            cert.addProperty("check_status", "1");
            cert.addProperty("refuse_reason", "");
            cert.addProperty("submit_time", State.now());
            user.add("cert", cert);
            user.addProperty("check_status", "1");
            return Reply.ok(null, "提交成功，请等待审核");
        });
    }
}
