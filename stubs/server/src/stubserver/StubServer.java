// Stand-in for the app's API servers (main API, old API, AI host, kefu host, deep-search chat host, COS storage):
// one HTTP server on loopback that answers their paths from its own state (see State and data.json).
// Each service interface of com.eldetra.app.jf.net has its own file here that registers its paths.
// Start: stubs/server/run.sh [port] [data file], or StubServer.start(port) from a test; the app is pointed at it with
// the system property jf.api.base=http://127.0.0.1:<port> (no trailing slash).
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final int DEFAULT_PORT = 8089;
    public static final String DEFAULT_DATA = "stubs/server/data.json";

    /** Answers one request. */
    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    /** Answers one signed-in user's request. */
    public interface UserHandler {
        Reply handle(Req req, JsonObject user) throws Exception;
    }

    private final State state;
    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final Map<String, Handler> prefixed = new LinkedHashMap<>();
    private HttpServer http;
    boolean log;

    private StubServer(State state) {
        this.state = state;
        // the main API (https://app-api.example)
        AccountDetailService.register(this);
        AccountService.register(this);
        AddressService.register(this);
        AdvService.register(this);
        AdvStatisticService.register(this);
        AfterSaleService.register(this);
        AppConfigService.register(this);
        BoutiqueService.register(this);
        BuyItService.register(this);
        DeepSearchService.register(this);
        DepotService.register(this);
        DistributionService.register(this);
        FabricService.register(this);
        GoodsDetailService.register(this);
        GoodsService.register(this);
        GroupBuyingService.register(this);
        HomeService.register(this);
        JYLoginService.register(this);
        NewProductChannelService.register(this);
        NewcomerService.register(this);
        NewsService.register(this);
        OrderService.register(this);
        OrderServiceService.register(this);
        PayMemberService.register(this);
        PayService.register(this);
        PictureService.register(this);
        ProductionDistributionService.register(this);
        RefundService.register(this);
        SecurityService.register(this);
        ShoppingCartService.register(this);
        StoreService.register(this);
        UserCenterService.register(this);
        UserService.register(this);
        VerifyService.register(this);
        VoucherService.register(this);
        Cos.register(this);
        Media.register(this);
        Pages.register(this);
        // the old API (https://www.shop.example/newweb/index.php): its web pages
        OldApiService.register(this);
        // the AI host, the kefu host and the deep-search chat host
        AiMaterialService.register(this);
        ExpediteShipmentService.register(this);
        DeepSearchChat.register(this);
    }

    public State state() {
        return state;
    }

    State st() {
        return state;
    }

    /** Answers path exactly. A path is registered once: where several interfaces name it, one file answers it. */
    void on(String path, Handler handler) {
        if (exact.put(path, handler) != null) {
            throw new IllegalStateException("path registered twice: " + path);
        }
    }

    /** Answers path for a signed-in user; others are asked to sign in. */
    void onUser(String path, UserHandler handler) {
        on(path, req -> {
            JsonObject user = req.user();
            return user == null ? Reply.needLogin() : handler.handle(req, user);
        });
    }

    /** Answers every path that starts with prefix (the longest prefix wins). */
    void onPrefix(String prefix, Handler handler) {
        if (prefixed.put(prefix, handler) != null) {
            throw new IllegalStateException("prefix registered twice: " + prefix);
        }
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with the state read from the default data file. */
    public static StubServer start(int port) throws IOException {
        return start(port, Paths.get(DEFAULT_DATA));
    }

    public static StubServer start(int port, Path data) throws IOException {
        StubServer server = new StubServer(State.load(data));
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.http.start();
        return server;
    }

    private static StubServer forTest;

    /**
     * For tests: the one server of this class loader (started on a free port the first time, with the system property
     * jf.api.base pointed at it), its state read afresh from the data file on every call.
     */
    public static synchronized StubServer forTest() throws IOException {
        if (forTest == null) {
            forTest = start(0);
        } else {
            synchronized (forTest.state) {
                forTest.state.reset();
            }
        }
        System.setProperty("jf.api.base", forTest.base());
        return forTest;
    }

    /** For tests: the server forTest() started, with its state as the calls since left it (null before forTest()). */
    public static synchronized StubServer current() {
        return forTest;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's jf.api.base setting. */
    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    private Handler find(String path) {
        Handler handler = exact.get(path);
        if (handler != null) {
            return handler;
        }
        String best = null;
        for (String prefix : prefixed.keySet()) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? null : prefixed.get(best);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Req req = new Req(exchange, state);
            Handler handler = find(req.path);
            if (handler == null) {
                reply = Reply.status(404, "no such path: " + req.path);
            } else {
                // one request at a time changes the state
                synchronized (state) {
                    reply = handler.handle(req);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500, String.valueOf(e));
        }
        if (log) {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.summary());
        }
        try (OutputStream out = exchange.getResponseBody()) {
            reply.write(exchange, out);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("jf.stub.port", DEFAULT_PORT);
        Path data = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA);
        StubServer server = start(port, data);
        server.log = true;
        server.state.log = true;
        System.out.println("stub server on " + server.base() + " (data " + data + "); run the app with -Djf.api.base=" + server.base());
    }
}
