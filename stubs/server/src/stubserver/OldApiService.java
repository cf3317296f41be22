// Stand-in API server: the paths of com.eldetra.app.jf.net.OldApiService (old API (https://www.shop.example/newweb/index.php, form POST with part=...)).
package stubserver;

final class OldApiService {
    private OldApiService() {
    }

    static void register(StubServer server) {
    }
}
