// Stand-in for the app's backend server (not reachable here). It answers each request path from the
// JSON file of the same path in its data folder (the system property backend.data, else
// stubs/server/data): /tool/topicLib is answered from tool/topicLib.json. A file that holds a JSON
// array is a list of answers, given one after another for that path (the "next" item each time).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class BackendServer {

    private final HttpServer server;
    private final Path dataDir;
    private final Map<String, Integer> nextIndex = new HashMap<>();

    private BackendServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            byte[] body = answer(path).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Starts a server on this machine's loopback address; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        String dir = System.getProperty("backend.data", "stubs/server/data");
        Path path = Paths.get(dir);
        if (!Files.isDirectory(path) && Files.isDirectory(Paths.get("..", dir))) {
            path = Paths.get("..", dir);
        }
        return new BackendServer(port, path);
    }

    /** The base URL the app's setting takes to reach this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized String answer(String path) throws IOException {
        Path file = dataDir.resolve(path + ".json").normalize();
        if (!file.startsWith(dataDir.normalize()) || !Files.isRegularFile(file)) {
            return "{\"code\":404,\"msg\":\"no such path: " + path + "\"}";
        }
        JsonElement json = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        if (!json.isJsonArray()) {
            return json.toString();
        }
        JsonArray answers = json.getAsJsonArray();
        int index = nextIndex.getOrDefault(path, 0);
        nextIndex.put(path, index + 1);
        return answers.get(index % answers.size()).toString();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("backend stand-in at " + server.baseUrl());
    }
}
