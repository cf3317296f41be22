// Stand-in API server: the paths of com.eldetra.app.jf.net.AddressService (main API).
package stubserver;

final class AddressService {
    private AddressService() {
    }

    static void register(StubServer server) {
    }
}
