// Stand-in API server: the paths of com.eldetra.app.jf.net.PayService (main API). No payment goes through here: every
// pay request answers unpaid and changes nothing (also UserService's /pay/union/chinaums).
package stubserver;

final class PayService {
    private PayService() {
    }

    static void register(StubServer server) {
        server.on("/pay/alipay", PayService::unpaid);
        server.on("/pay/wxpay", PayService::unpaid);
        server.on("/pay/prepay", PayService::unpaid);
    }

    static Reply unpaid(Req req) {
        if (req.user() == null) {
            return Reply.needLogin();
        }
        return Reply.refused("支付未完成：支付渠道不可用");
    }
}
