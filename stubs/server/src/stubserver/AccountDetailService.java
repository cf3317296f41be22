// Stand-in API server: the paths of com.eldetra.app.jf.net.AccountDetailService (main API).
package stubserver;

final class AccountDetailService {
    private AccountDetailService() {
    }

    static void register(StubServer server) {
    }
}
