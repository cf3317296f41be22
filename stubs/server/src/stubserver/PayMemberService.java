// Stand-in API server: the paths of com.eldetra.app.jf.net.PayMemberService (main API).
package stubserver;

final class PayMemberService {
    private PayMemberService() {
    }

    static void register(StubServer server) {
    }
}
