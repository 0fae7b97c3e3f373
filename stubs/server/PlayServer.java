// Stand-in for the app's servers (Firebase Storage's files, the Remote Config console and The Movie
// Database API): one small HTTP server on 127.0.0.1 that serves stubs/data. Storage files are under
// /storage/<path>; the Remote Config console's values are /remote_config.json (read at each request);
// TMDB's movie/{id}, movie/{id}/videos, tv/{id} and search/multi are under /3/.
// start() points the app's settings (play.tmdb.url, play.storage.url, play.config.url) at it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

public class PlayServer {

    static final int PAGE_SIZE = 20;
    static String baseUrl;

    /** Starts the server once per process on a free loopback port and returns its base URL. */
    public static synchronized String start(File dataDir) throws IOException {
        if (baseUrl == null) {
            JsonObject tmdb = JsonParser.parseString(new String(Files.readAllBytes(
                    new File(dataDir, "tmdb.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/storage/", exchange -> serveFile(exchange, new File(dataDir, "storage")));
            http.createContext("/remote_config.json", exchange -> serveFile(exchange, dataDir));
            http.createContext("/3/", exchange -> serveTmdb(exchange, tmdb));
            http.start();
            baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        }
        System.setProperty("play.tmdb.url", baseUrl);
        System.setProperty("play.storage.url", baseUrl + "storage/");
        System.setProperty("play.config.url", baseUrl + "remote_config.json");
        return baseUrl;
    }

    static void serveFile(HttpExchange exchange, File root) throws IOException {
        String context = exchange.getHttpContext().getPath();
        String path = exchange.getRequestURI().getPath().substring(context.lastIndexOf('/') + 1);
        File file = new File(root, path);
        if (path.contains("..") || !file.isFile()) {
            send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "{\"error\":\"not found\"}");
        } else {
            send(exchange, HttpURLConnection.HTTP_OK, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
    }

    /**
     * No api_key is asked for or checked here, where The Movie Database answers 401 to a request
     * without a valid one.
     */
    static void serveTmdb(HttpExchange exchange, JsonObject tmdb) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring("/3/".length()).split("/");
        JsonElement body = null;
        if (parts.length == 2 && parts[0].equals("search") && parts[1].equals("multi")) {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String page = query.get("page");
            body = search(tmdb, query.getOrDefault("query", ""), page == null ? 1 : Integer.parseInt(page));
        } else if (parts.length == 2 && (parts[0].equals("movie") || parts[0].equals("tv"))) {
            body = tmdb.getAsJsonObject(parts[0]).get(parts[1]);
        } else if (parts.length == 3 && parts[0].equals("movie") && parts[2].equals("videos")) {
            body = tmdb.getAsJsonObject("videos").get(parts[1]);
        }
        if (body == null) {
            send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "{\"status_code\":34,\"status_message\":\"The resource you requested could not be found.\"}");
        } else {
            send(exchange, HttpURLConnection.HTTP_OK, body.toString());
        }
    }

    /** Movies and shows whose title or name holds the query, case-insensitively, PAGE_SIZE a page. */
    static JsonObject search(JsonObject tmdb, String query, int page) {
        String wanted = query.toLowerCase(Locale.ROOT);
        JsonArray matches = new JsonArray();
        // Only movies and shows are searched; The Movie Database's search/multi also returns
        // people, marked with media_type "person".
        for (String type : new String[]{"movie", "tv"}) {
            for (Entry<String, JsonElement> entry : tmdb.getAsJsonObject(type).entrySet()) {
                JsonObject item = entry.getValue().getAsJsonObject();
                JsonElement title = item.has("title") ? item.get("title") : item.get("name");
                if (!wanted.isEmpty() && title.getAsString().toLowerCase(Locale.ROOT).contains(wanted)) {
                    JsonObject result = item.deepCopy();
                    result.addProperty("media_type", type);
                    matches.add(result);
                }
            }
        }
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < matches.size() && i < page * PAGE_SIZE; i++) {
            results.add(matches.get(i));
        }
        JsonObject body = new JsonObject();
        body.addProperty("page", page);
        body.add("results", results);
        body.addProperty("total_pages", (matches.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        body.addProperty("total_results", matches.size());
        return body;
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return values;
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
