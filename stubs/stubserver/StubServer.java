// Stand-in for the app's own server (hosts api.example, services.example,
// services.adconfig.example, services.appdata.example), for local runs and tests.
// A JDK HttpServer on 127.0.0.1; start() points the JVM's http proxy settings at it,
// so the app's plain-http URLs stay as they are and arrive here as absolute URIs.
// Answers come from the JSON files in the data folder, read on every request;
// tokens are kept in memory; every image is one tiny PNG made in code.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.zip.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final byte[] PNG = png(4, 4);

    private final Path dataDir;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stubserver");
        t.setDaemon(true);
        return t;
    });
    private final List<String> tokens = new CopyOnWriteArrayList<>();
    private final int port;

    private StubServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        port = server.getAddress().getPort();
    }

    /** Starts on an ephemeral port and routes the JVM's plain-http requests here. */
    public static StubServer start(Path dataDir) {
        try {
            StubServer stub = new StubServer(dataDir);
            stub.server.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(stub.port));
            System.setProperty("http.nonProxyHosts", "");
            return stub;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start", e);
        }
    }

    public static Path defaultData() {
        return Paths.get("stubs/stubserver/data");
    }

    /** Stops; drops the proxy settings if they still point here. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        if (String.valueOf(port).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /** Tokens received so far, oldest first. */
    public List<String> tokens() {
        return new ArrayList<>(tokens);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
            String path = uri.getPath() == null ? "/" : uri.getPath().replaceFirst("(.)/+$", "$1");
            String method = ex.getRequestMethod();
            String route = method + " " + host + path;
            boolean api = host.equals("api.example");

            if (route.startsWith("GET services.adconfig.example/app_add_id/real_ad_data/")) {
                json(ex, lookUp("ad_settings.json", last(path)));
            } else if (route.equals("GET api.example/world_games")) {
                json(ex, list("sites.json"));
            } else if (route.startsWith("GET services.example/world_games/get_category_data/")) {
                json(ex, lookUp("category_data.json", last(path)));
            } else if (method.equals("GET") && path.equals("/GetData/get_app_list")
                    && (api || host.equals("services.appdata.example"))) {
                json(ex, list("apps.json"));
            } else if (route.equals("POST api.example/tokens")) {
                String token = token(new String(ex.getRequestBody().readAllBytes(), UTF_8).trim());
                if (!token.isEmpty()) tokens.add(token);
                json(ex, data(item("status", "ok")));
            } else if (route.equals("GET api.example/tokens")) {
                JsonArray list = new JsonArray();
                for (String token : tokens) list.add(item("token", token));
                json(ex, data(list));
            } else if (method.equals("GET") && api && path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", PNG);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", ("not found: " + route + "\n").getBytes(UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            send(ex, 500, "text/plain; charset=utf-8", ("stub server error: " + e + "\n").getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** File {"data":[…]} or […] → {"data":[…]}; no file → {"data":[]}. */
    private JsonElement list(String file) throws IOException {
        JsonElement content = read(file);
        return content == null ? data(null) : content.isJsonArray() ? data(content) : content;
    }

    /** File {key: object or list, …} → {"data":[…]} for key; unknown key → {"data":[]}. */
    private JsonElement lookUp(String file, String key) throws IOException {
        JsonElement content = read(file);
        return data(content == null ? null : content.getAsJsonObject().get(key));
    }

    private JsonElement read(String file) throws IOException {
        Path path = dataDir.resolve(file);
        return Files.isRegularFile(path) ? JsonParser.parseString(Files.readString(path, UTF_8)) : null;
    }

    /** {"data": value} with value a list, or [value] for one object, or [] for none. */
    private static JsonObject data(JsonElement value) {
        JsonArray list = new JsonArray();
        if (value != null && value.isJsonArray()) list = value.getAsJsonArray();
        else if (value != null && !value.isJsonNull()) list.add(value);
        JsonObject wrapper = new JsonObject();
        wrapper.add("data", list);
        return wrapper;
    }

    private static JsonObject item(String key, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(key, value);
        return object;
    }

    /** Form body token=<value> (other fields ignored), else the raw body. */
    private static String token(String body) {
        for (String pair : body.split("&")) {
            if (pair.startsWith("token=")) return URLDecoder.decode(pair.substring(6), UTF_8);
        }
        return body;
    }

    private static void json(HttpExchange ex, JsonElement body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A solid blue-grey w×h RGB PNG: signature, IHDR, one zlib IDAT, IEND. */
    private static byte[] png(int w, int h) {
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(compressed)) {
            for (int y = 0; y < h; y++) {
                deflater.write(0); // row filter: none
                for (int x = 0; x < w; x++) deflater.write(new byte[] {0x3F, 0x7F, (byte) 0xBF});
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(UTF_8));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(UTF_8));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
