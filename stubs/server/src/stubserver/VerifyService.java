// Stand-in API server: the paths of com.eldetra.app.jf.net.VerifyService (main API). /login/sms and /user/editpaypwd are
// answered in UserService.
package stubserver;

final class VerifyService {
    private VerifyService() {
    }

    static void register(StubServer server) {
    }
}
