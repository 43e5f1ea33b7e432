// Stand-in for the app's backend (the hosts in MyUrlFactory): a server that commands vehicles is not
// rebuilt. This small HTTP server on 127.0.0.1 keeps the JSON documents it is sent, by path, and
// answers from them: PUT or POST stores the body under the request's path (a POST to a path that
// holds a JSON array adds the body to it), GET answers what the path holds (404 when nothing),
// DELETE removes it. The query string is not part of the key. The setting backend.url points the
// app's requests at it.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendServer implements AutoCloseable {

    private final Map<String, String> documents = new ConcurrentHashMap<>();
    private final HttpServer server;

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to give the setting backend.url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void put(String path, String json) {
        documents.put(path, json);
    }

    public String get(String path) {
        return documents.get(path);
    }

    /** Loads documents from a folder: the file a/b/c.json is served at /a/b/c. */
    public void load(Path folder) throws IOException {
        try (var files = Files.walk(folder)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".json"))::iterator) {
                String rel = folder.relativize(file).toString().replace('\\', '/');
                put("/" + rel.substring(0, rel.length() - ".json".length()), Files.readString(file));
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String answer;
        switch (exchange.getRequestMethod()) {
            case "GET":
                answer = documents.get(path);
                break;
            case "DELETE":
                answer = documents.remove(path) == null ? null : "{}";
                break;
            case "POST":
                String held = documents.get(path);
                if (held != null && held.trim().startsWith("[") && !body.isBlank()) {
                    String items = held.trim().substring(1, held.trim().length() - 1).trim();
                    answer = "[" + (items.isEmpty() ? "" : items + ",") + body + "]";
                    documents.put(path, answer);
                    break;
                }
                // a POST to a path that holds no list stores like a PUT
            default:
                answer = body.isBlank() ? "{}" : body;
                documents.put(path, answer);
        }
        byte[] bytes = (answer == null ? "{\"error\":\"not found\"}" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
