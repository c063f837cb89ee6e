// Stand-in for the app's backend, which can't be had: a small HTTP server on this machine. It keeps
// a store seeded from stubs/backend/seed.json, answers each path the app calls in the shape the
// app's code parses, computed from the store and the request's parameters, and changes the store on
// the calls that write. Run: java ... backend.BackendServer [port] (0 or none: a free port).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class BackendServer {

    /** One path's answer, from the request's parameters and the store. */
    public interface Route {
        JsonElement answer(Map<String, String> params, Store store);
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();
    public final Store store;
    /** Where it listens (http://127.0.0.1:port), once started. */
    public String address;
    private HttpServer server;

    public BackendServer(Store store) {
        this.store = store;
        Routes.register(this);
    }

    public void on(String path, Route route) {
        routes.put(path, route);
    }

    /** The route of a path, so that a path two areas' screens read can carry both areas' keys. */
    public Route route(String path) {
        return routes.get(path);
    }

    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        address = "http://127.0.0.1:" + server.getAddress().getPort();
        return address;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet())
                params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } else {
            parseForm(text, params);
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null) params.put("_token", auth);
        Route route = routes.get(path);
        // A path carrying a value as its last segment (e.g. /sports/search/foot) falls back to
        // its parent path, with that segment given as the parameter "_tail".
        if (route == null && path.lastIndexOf('/') > 0) {
            route = routes.get(path.substring(0, path.lastIndexOf('/')));
            if (route != null) params.put("_tail", URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), "UTF-8"));
        }
        JsonElement answer;
        int status = 200;
        synchronized (store) {
            if (route == null) {
                status = 404;
                JsonObject miss = new JsonObject();
                miss.addProperty("success", "0");
                miss.addProperty("message", "No such path: " + path);
                answer = miss;
            } else {
                try {
                    answer = route.answer(params, store);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    status = 500;
                    answer = Routes.result(false, "Server error: " + e);
                }
            }
        }
        System.out.println("[backend] " + path + " " + params + " -> " + status);
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Repeated keys (e.g. sports[]=1&sports[]=3) are joined with commas. */
    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        Map<String, String> own = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                key = URLDecoder.decode(key, "UTF-8");
                value = URLDecoder.decode(value, "UTF-8");
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                // kept as sent
            }
            own.merge(key, value, (a, b) -> a + "," + b);
        }
        into.putAll(own);
    }

    public static void main(String[] args) throws Exception {
        BackendServer backend = new BackendServer(Store.seeded());
        String address = backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[backend] listening on " + address);
    }
}
