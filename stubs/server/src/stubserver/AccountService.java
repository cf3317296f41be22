// Stand-in API server: the paths of com.eldetra.app.jf.net.AccountService (main API).
package stubserver;

final class AccountService {
    private AccountService() {
    }

    static void register(StubServer server) {
    }
}
