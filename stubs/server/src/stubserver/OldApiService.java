// Stand-in API server: the path of com.eldetra.app.jf.net.OldApiService and CircleService (old API (https://www.shop.example/newweb/index.php)).
// Only its web pages (Pages) are answered: no old-API form request leaves the app, since their signing stops at the
// first commit's hidden digest name (CommonUtils.hashToHex, read by RetrofitHelperOldApi's interceptor).
package stubserver;

final class OldApiService {
    private OldApiService() {
    }

    static void register(StubServer server) {
        // the old web site's pages (tpl=wap&act=...)
        server.on("/newweb/index.php", req -> Pages.page(server.st(), req));
    }
}
