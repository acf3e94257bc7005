// Stand-in for every backend host of the app: one local HTTP server that routes on /HOST/path, for local runs and tests.
package stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * The app rewrites each base URL https://HOST/path to http://127.0.0.1:PORT/HOST/path, so the first
 * path segment names the original host and the rest is routed per host. Each instance has its own data.
 */
public final class StubServer {
    interface Handler { Reply handle(Request r) throws Exception; }

    static final String COURSES = "www.courses.example";

    /** Every area of the server; each registers its routes in its constructor. */
    private static final List<Function<StubServer, ?>> AREAS = List.of(AuthApi::new, IndexApi::new, ExamApi::new, MineApi::new, ShopApi::new, DiscoverApi::new, HomeApi::new, LiveApi::new, LikeApi::new, SupportApi::new, ChartApi::new, DivinationApi::new, ClassicApi::new, CourseApi::new, TeacherApi::new, ClassApi::new, StudyApi::new, FeedbackApi::new, LearnApi::new);

    final Accounts accounts;
    /** The shop's order book (set by MallApi). */
    MallApi mall;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    private StubServer() {
        accounts = new Accounts(seed("accounts.json", Accounts.USERS));
        AREAS.forEach(a -> a.apply(this));
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub"); t.setDaemon(true); return t; });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The SMS code last sent to this phone and not yet used, or null. */
    public String lastSmsCode(String phone) {
        synchronized (this) { return accounts.smsCodes.get(phone); }
    }

    /** For tests only (no HTTP route reaches it): marks an unpaid shop order paid and shipped, as the back office would. */
    public boolean shipOrder(int orderId) {
        synchronized (this) { return mall.ship(orderId); }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server on port " + s.port());
    }

    /** Registers a handler; a path ending in '*' matches every path with that prefix. */
    void route(String host, String path, Handler h) { routes.put(host + "/" + path, h); }

    /** A course-platform endpoint under www.courses.example/api.php/. */
    void course(String path, Handler h) { route(COURSES, "api.php/" + path, h); }

    static <T> T seed(String file, Type type) {
        try (Reader in = new InputStreamReader(StubServer.class.getResourceAsStream("/seed/" + file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, type);
        } catch (IOException e) {
            throw new IllegalStateException("seed " + file, e);
        }
    }

    private Handler find(String key) {
        Handler h = routes.get(key);
        if (h != null) return h;
        String best = null;
        for (String k : routes.keySet()) {
            if (k.endsWith("*") && key.startsWith(k.substring(0, k.length() - 1)) && (best == null || k.length() > best.length())) best = k;
        }
        return best == null ? null : routes.get(best);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply rep;
        try {
            Request r = new Request(this, ex);
            Handler h = find(r.host + "/" + r.path);
            if (h == null) {
                System.err.println("stub: no route for " + r.host + "/" + r.path);
                rep = Reply.json(404, Map.of("code", 0, "msg", "no stub for " + r.host + "/" + r.path));
            } else {
                synchronized (this) { rep = h.handle(r); }
            }
        } catch (Exception e) {
            e.printStackTrace();
            rep = Reply.json(500, Map.of("code", 0, "msg", String.valueOf(e)));
        }
        try (OutputStream out = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", rep.type);
            ex.sendResponseHeaders(rep.status, rep.body.length == 0 ? -1 : rep.body.length);
            out.write(rep.body);
        } finally {
            ex.close();
        }
    }
}
