// Stand-in for the app's own backend server, which can't be had: a small HTTPS server on this
// machine that answers the paths the app calls, in the envelope the app reads ({code, msg, data},
// code 0 = success), from its own state (Accounts) and a catalogue data file (catalogue.json).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {

    /** The port the server listens on: the system property backend.port, else 18443. */
    public static final int PORT = Integer.getInteger("backend.port", 18443);
    public static final Path HOME = Path.of(System.getProperty("backend.home", "stubs/server"));

    static final Gson GSON = new Gson();

    /** One request: its path, its parameters (query, form or JSON body) and headers. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        public final byte[] body;

        Call(String method, String path, Map<String, String> params, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.body = body;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public String header(String name) {
            String value = headers.get(name.toLowerCase());
            return value == null ? "" : value;
        }
    }

    /** An answer with a non-zero code, sent as {code, msg}. */
    public static final class Failure extends RuntimeException {
        public final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer that is sent as it is, not in the envelope. */
    public static final class Raw {
        final int status;
        final String contentType;
        final byte[] bytes;
        /** Headers sent beside the content type. */
        final Map<String, String> headers = new LinkedHashMap<>();

        public Raw(String contentType, byte[] bytes) {
            this(200, contentType, bytes);
        }

        public Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public interface Route {
        Object answer(Call call) throws IOException;
    }

    private final HttpsServer server;
    /** The user-behaviour websocket, on the port after the server's. */
    private final BehaviourSocket socket;
    /** The host the app downloads its releases from, on a port of its own. */
    final FileHost files;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    public final Accounts accounts;
    public final Catalogue catalogue;
    private final Routes api;

    private BackendServer(int port) throws Exception {
        catalogue = Catalogue.load(HOME.resolve("catalogue.json"));
        accounts = new Accounts(catalogue);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        api = Routes.register(this);
        socket = new BehaviourSocket(port + 1, accounts, tls());
        files = new FileHost(tls());
    }

    public static BackendServer start(int port) throws Exception {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        backend.socket.start();
        backend.files.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
        files.stop();
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The address of the user-behaviour websocket, as the config hands it out (host:port). */
    String socketAddress() {
        return "127.0.0.1:" + socket.getPort();
    }

    /** The user-behaviour records the app sent over the websocket, oldest first. */
    public List<JsonObject> behaviour() {
        synchronized (socket.records) {
            return new ArrayList<>(socket.records);
        }
    }

    /** The analytics events the app reported (ReportManager's queries), oldest first. */
    public List<Map<String, String>> reports() {
        synchronized (api.reports) {
            return new ArrayList<>(api.reports);
        }
    }

    /** A path ending in "/" also answers every path below it that has no route of its own. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    Route find(String path) {
        Route route = routes.get(path);
        String best = null;
        if (route == null) {
            for (String key : routes.keySet()) {
                if (key.endsWith("/") && path.startsWith(key) && (best == null || key.length() > best.length())) {
                    best = key;
                }
            }
        }
        return best == null ? route : routes.get(best);
    }

    private static SSLContext tls() throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(HOME.resolve("backend.p12"))) {
            store.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String type = headers.getOrDefault("content-type", "");
            if (type.contains("json")) {
                parseJson(new String(body, StandardCharsets.UTF_8), params);
            } else if (!type.contains("multipart")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Call call = new Call(exchange.getRequestMethod(), path, params, headers, body);
            Route route = find(path);
            if (Boolean.getBoolean("backend.log")) System.out.println("backend: " + call.method + " " + path + " " + params.keySet());
            Object answer;
            if (route == null) {
                answer = envelope(404, "not found", null);
            } else {
                try {
                    answer = envelope(0, "success", route.answer(call));
                } catch (Failure failure) {
                    answer = envelope(failure.code, failure.getMessage(), null);
                }
            }
            if (answer instanceof Raw) {
                exchange.getResponseHeaders().putAll(((Raw) answer).headers.entrySet().stream()
                        .collect(java.util.stream.Collectors.toMap(Map.Entry::getKey, e -> List.of(e.getValue()))));
                send(exchange, ((Raw) answer).status, ((Raw) answer).contentType, ((Raw) answer).bytes);
            } else {
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static Object envelope(int code, String msg, Object data) {
        if (data instanceof Raw) return data;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("msg", msg);
        out.put("data", data);
        return out;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseJson(String raw, Map<String, String> into) {
        if (raw.isBlank()) return;
        JsonElement element = JsonParser.parseString(raw);
        if (!element.isJsonObject()) return;
        JsonObject object = element.getAsJsonObject();
        for (String key : object.keySet()) {
            JsonElement value = object.get(key);
            into.put(key, value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
    }

    public static void main(String[] args) throws Exception {
        start(PORT);
        System.out.println("Backend stand-in on https://127.0.0.1:" + PORT);
    }
}
