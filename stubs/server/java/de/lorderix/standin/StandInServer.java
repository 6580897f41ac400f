// Stand-in for the app's two remote servers: its maker's API backend (under /api/) and the Keycloak-style
// auth server (under /auth/), served over HTTPS on localhost, plus placeholder files (/files/) and pages (/pages/).
// Run: java -cp <classes>:gson-2.10.1.jar de.lorderix.standin.StandInServer   (working dir: project root)
// Settings (system properties): standin.port (8443), standin.keystore (stubs/server/standin.p12),
// standin.data (stubs/server/data), standin.accessTtl (300 s), standin.refreshTtl (1800 s),
// standin.clientId (lorderix-app), standin.clientSecret (standin-secret), standin.confirmNewUsers (true),
// standin.loyaltyAutoApprove (false), standin.agentsAvailable (unset: from the schedule), standin.log.
package de.lorderix.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Runs one HTTPS server per JVM on the loopback address and sends every request through
 * dispatch(). dispatch() matches the path against the registered routes in order and checks a
 * Bearer token for routes marked auth. It runs each handler while holding the Store's lock, so
 * handlers run one at a time. The static hooks let in-process tests approve, confirm, reset, hold
 * answers and read reports without going through HTTP.
 */
public final class StandInServer {
    private static HttpsServer server;
    private static ExecutorService pool;
    private static Store store;
    private static final List<Route> ROUTES = new ArrayList<>();
    private static boolean log = Boolean.getBoolean("standin.log");
    private static volatile CountDownLatch held = new CountDownLatch(0);
    private static volatile Pattern heldPaths;

    private StandInServer() {}

    public static void main(String[] args) throws Exception {
        log = true;
        HttpsServer s = start(Integer.getInteger("standin.port", 8443));
        System.out.println("Stand-in server on https://localhost:" + s.getAddress().getPort() + "/ (api/, auth/, files/, pages/)");
    }

    /** Starts the server on the port from standin.port (default 8443). */
    public static HttpsServer start() throws Exception {
        return start(Integer.getInteger("standin.port", 8443));
    }

    /** Starts the server once per JVM; later calls return the running server whatever port they ask for. Port 0 picks a free one. */
    public static synchronized HttpsServer start(int port) throws Exception {
        if (server != null) return server;
        store = new Store(Store.defaultDataDir());
        if (ROUTES.isEmpty()) {
            Auth.register(ROUTES);
            Api.register(ROUTES);
            Catalog.register(ROUTES);
            Admin.register(ROUTES);
        }
        char[] pw = "standin".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("standin.keystore", "stubs/server/standin.p12")))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(tls));
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(pool);
        s.createContext("/", StandInServer::dispatch);
        s.start();
        server = s;
        return s;
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
        store = null;
    }

    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    // ---- hooks for tests (also reachable as POST /admin/... for separate-process runs)

    /** Moves a user's loyalty registration from waiting (or none) to approved. */
    public static boolean approveLoyalty(String email) {
        return Admin.approveLoyalty(running(), email);
    }

    /** Marks a user's e-mail address as confirmed. */
    public static boolean confirmUser(String email) {
        return Admin.confirmUser(running(), email);
    }

    /** Fixes the video chat availability; null returns to the schedule in content.json. */
    public static void setAgentsAvailable(Boolean available) {
        Store st = running();
        synchronized (st) {
            st.agentsAvailable = available;
        }
    }

    /** Forgets registrations, sessions, devices, bookings and reports: back to the data files. */
    public static void reset() throws IOException {
        release();
        running().reset();
    }

    /** Keeps the answers to paths the pattern finds back until release() (at most 10 s), so a test can order answers. In-process only. */
    public static void hold(String pathPattern) {
        held = new CountDownLatch(1);
        heldPaths = Pattern.compile(pathPattern);
    }

    /** Lets the held answers go. */
    public static void release() {
        heldPaths = null;
        held.countDown();
    }

    /** Connect reports received so far, as JSON text. */
    public static List<String> reports() {
        Store st = running();
        synchronized (st) {
            List<String> out = new ArrayList<>();
            st.reports.forEach(r -> out.add(r.toString()));
            return out;
        }
    }

    private static synchronized Store running() {
        if (store == null) throw new IllegalStateException("stand-in server not started");
        return store;
    }

    // ---- routing

    interface Handler {
        Res handle(Store st, Req r) throws Exception;
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, String regex, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.auth = auth;
            this.handler = handler;
        }
    }

    static final class Req {
        final String method, origin, body;
        final List<String> params = new ArrayList<>();
        final Map<String, String> query;
        final Headers headers;
        JsonObject user;

        Req(String method, String origin, String body, Map<String, String> query, Headers headers) {
            this.method = method;
            this.origin = origin;
            this.body = body;
            this.query = query;
            this.headers = headers;
        }

        String param(int i) {
            return params.get(i);
        }

        JsonElement json() {
            return Json.parse(body);
        }

        JsonObject object() {
            JsonElement e = json();
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        Map<String, String> form() {
            return decode(body);
        }
    }

    static final class Res {
        final int status;
        final JsonElement json;
        final byte[] bytes;
        final String type;
        final Map<String, String> headers = new LinkedHashMap<>();

        private Res(int status, JsonElement json, byte[] bytes, String type) {
            this.status = status;
            this.json = json;
            this.bytes = bytes;
            this.type = type;
        }

        static Res json(int status, JsonElement json) {
            return new Res(status, json, null, "application/json; charset=utf-8");
        }

        static Res ok(JsonElement json) {
            return json(200, json);
        }

        static Res empty(int status) {
            return new Res(status, null, new byte[0], null);
        }

        static Res error(int status, String message) {
            return json(status, Json.o("status", status, "error", reason(status), "message", message));
        }

        static Res bytes(int status, String type, byte[] bytes) {
            return new Res(status, null, bytes, type);
        }

        Res header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        private static String reason(int status) {
            switch (status) {
                case 400: return "Bad Request";
                case 401: return "Unauthorized";
                case 403: return "Forbidden";
                case 404: return "Not Found";
                case 405: return "Method Not Allowed";
                case 409: return "Conflict";
                default: return status >= 500 ? "Internal Server Error" : "Error";
            }
        }
    }

    static void route(List<Route> routes, String method, String regex, boolean auth, Handler h) {
        routes.add(new Route(method, regex, auth, h));
    }

    static Map<String, String> decode(String query) {
        Map<String, String> out = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return out;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void dispatch(HttpExchange ex) {
        Store st;
        synchronized (StandInServer.class) {
            st = store;
        }
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getRawPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        String origin = "https://" + (host == null ? "localhost:" + ex.getLocalAddress().getPort() : host);
        Res res;
        try (InputStream in = ex.getRequestBody()) {
            Pattern hold = heldPaths;
            // A held path waits for release() or for ten seconds, whichever comes first, and is
            // then answered normally, so a test can make one answer arrive after another.
            if (hold != null && hold.matcher(path).find()) held.await(10, TimeUnit.SECONDS);
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            res = null;
            boolean pathKnown = false;
            for (Route route : ROUTES) {
                Matcher m = route.pattern.matcher(path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!route.method.equals(method)) continue;
                Req req = new Req(method, origin, body, decode(ex.getRequestURI().getRawQuery()), ex.getRequestHeaders());
                for (int i = 1; i <= m.groupCount(); i++) req.params.add(URLDecoder.decode(m.group(i).replace("+", "%2B"), StandardCharsets.UTF_8));
                synchronized (st) {
                    if (route.auth && (req.user = Auth.bearer(st, req)) == null) {
                        res = Res.error(401, "a valid Bearer token is required").header("WWW-Authenticate", "Bearer realm=\"" + Auth.REALM + "\"");
                    } else {
                        res = route.handler.handle(st, req);
                    }
                }
                break;
            }
            if (res == null) res = pathKnown ? Res.error(405, method + " not allowed on " + path) : Res.error(404, "no such path: " + path);
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.error(500, String.valueOf(e));
        }
        try {
            byte[] out = res.json != null ? Json.GSON.toJson(Json.absolute(res.json, origin)).getBytes(StandardCharsets.UTF_8) : res.bytes;
            if (res.type != null) ex.getResponseHeaders().set("Content-Type", res.type);
            res.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            ex.sendResponseHeaders(res.status, out.length == 0 ? -1 : out.length);
            if (out.length > 0) ex.getResponseBody().write(out);
            if (log) System.out.println(method + " " + ex.getRequestURI() + " -> " + res.status);
        } catch (IOException e) {
            if (log) System.out.println(method + " " + path + " -> failed: " + e);
        } finally {
            ex.close();
        }
    }
}
