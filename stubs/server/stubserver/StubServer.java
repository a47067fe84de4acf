/*
 * Stand-in for the two servers the app talks to, which cannot be reached from here: the
 * migration server of the newer app (user login, database upload) and the licence server. One
 * small HTTP server on 127.0.0.1. Users come from stubs/server/users.json; uploaded databases are
 * checked and stored as files. The licence server always refuses.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class StubServer {

    private static final String[] TABLES = {"accounts", "automatics", "categories", "budgets", "movements"};

    private final JSONObject users;
    private final File storage;
    private final HttpServer server;

    /**
     * Serves on the given port of 127.0.0.1 (0 picks a free one) until stop.
     */
    public StubServer(int port, File usersFile, File storage) throws IOException, JSONException {
        users = new JSONObject(new String(Files.readAllBytes(usersFile.toPath()), StandardCharsets.UTF_8));
        this.storage = storage;
        storage.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/token-default", exchange -> answer(exchange, () -> login(read(exchange))));
        server.createContext("/migration", exchange -> answer(exchange, () -> migration(exchange)));
        server.createContext("/request_licenses.php", exchange -> answer(exchange, () -> error("License not available")));
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The upload stored for the user, or null.
     */
    public File storedMigration(int fkUser) {
        File file = new File(storage, "migration-" + fkUser + ".json");
        return file.exists() ? file : null;
    }

    private JSONObject findUser(String email) throws JSONException {
        JSONArray list = users.getJSONArray("users");
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("email").equalsIgnoreCase(email)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * Email and password for the email service (0); the email alone for the Google service (1).
     */
    private JSONObject login(String body) throws JSONException {
        JSONObject request = new JSONObject(body);
        if (!"user-login".equals(request.optString("event"))) {
            return error("Unknown event");
        }
        JSONObject data = request.getJSONObject("data");
        JSONObject user = findUser(data.getString("email"));
        if (user == null) {
            return new JSONObject().put("success", true).put("found", false).put("message", "User not found");
        }
        if (data.getInt("service") == 0 && !user.getString("password").equals(data.getString("password"))) {
            return error("Wrong password");
        }
        JSONObject reply = new JSONObject()
                .put("user_accounts", new JSONObject().put("pk_user", user.getInt("pk_user")))
                .put("user_subscriptions", new JSONObject().put("pk_subscription", user.getInt("pk_subscription")))
                .put("token", "token-" + user.getInt("pk_user"));
        return new JSONObject().put("success", true).put("found", true).put("message", "User found").put("data", reply);
    }

    /**
     * Checks the token, the user and the records against their counters (movements are sent for
     * the selected accounts only, so they may be fewer), then stores the upload.
     */
    private JSONObject migration(HttpExchange exchange) throws IOException, JSONException {
        String body = read(exchange);
        if (!users.getString("token_default").equals(exchange.getRequestHeaders().getFirst("X-Token"))) {
            return error("Invalid token");
        }
        JSONObject request = new JSONObject(body);
        if (!"migration".equals(request.optString("event"))) {
            return error("Unknown event");
        }
        JSONObject data = request.getJSONObject("data");
        JSONObject sender = data.getJSONObject("user");
        JSONObject user = findUser(sender.getString("email"));
        if (user == null || user.getInt("pk_user") != sender.getInt("fk_user")) {
            return error("Unknown user");
        }
        JSONObject counters = data.getJSONObject("counters");
        for (String table : TABLES) {
            JSONArray records = data.optJSONArray("table_" + table);
            int count = records == null ? 0 : records.length();
            int counter = counters.getInt("count_" + table);
            if (table.equals("movements") ? count > counter : count != counter) {
                return error("Count of " + table + " does not match: " + count);
            }
        }
        Files.write(new File(storage, "migration-" + user.getInt("pk_user") + ".json").toPath(),
                body.getBytes(StandardCharsets.UTF_8));
        return new JSONObject().put("success", true).put("message", "Migration stored");
    }

    private static JSONObject error(String message) throws JSONException {
        return new JSONObject().put("success", false).put("found", false).put("message", message);
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private interface Reply {
        JSONObject get() throws IOException, JSONException;
    }

    private static void answer(HttpExchange exchange, Reply reply) throws IOException {
        String text;
        try {
            text = reply.get().toString();
        } catch (JSONException e) {
            text = "{\"success\":false,\"message\":\"Malformed request\"}";
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        StubServer server = new StubServer(port, new File("stubs/server/users.json"), new File("target/stub-server"));
        System.out.println("Stub servers on http://127.0.0.1:" + server.getPort());
    }
}
