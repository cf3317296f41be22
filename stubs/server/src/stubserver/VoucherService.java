// Stand-in API server: the paths of com.eldetra.app.jf.net.VoucherService (main API).
package stubserver;

final class VoucherService {
    private VoucherService() {
    }

    static void register(StubServer server) {
    }
}
