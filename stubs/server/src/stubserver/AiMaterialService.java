// Stand-in API server: the paths of com.eldetra.app.jf.net.AiMaterialService (AI host (https://api-ai.shop.example)).
package stubserver;

final class AiMaterialService {
    private AiMaterialService() {
    }

    static void register(StubServer server) {
    }
}
