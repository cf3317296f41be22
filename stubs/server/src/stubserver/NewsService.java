// Stand-in API server: the paths of com.eldetra.app.jf.net.NewsService (main API).
package stubserver;

final class NewsService {
    private NewsService() {
    }

    static void register(StubServer server) {
    }
}
