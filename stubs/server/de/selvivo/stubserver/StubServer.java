// Stands in for the app's backend (not rebuilt): a small HTTP server on 127.0.0.1 with in-memory state
// seeded from stubs/server/seed.json, for the tests and the start command.
package de.selvivo.stubserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.Deque;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's backend: routes, session cookies and the state tree loaded from the seed file.
 * Handlers run one at a time, holding the lock of {@link #data()}.
 */
public final class StubServer {

    /** The work of one endpoint; a malformed request body answers 400, any other runtime exception 500. */
    @FunctionalInterface
    public interface Handler {
        void handle(Call call) throws IOException;
    }

    /** One request on its way through a handler. */
    public static final class Call {
        public final HttpExchange exchange;
        /** The signed-in user's uId, or null when the request has no live session. */
        public final String uid;
        private final Matcher path;

        private Call(HttpExchange exchange, String uid, Matcher path) {
            this.exchange = exchange;
            this.uid = uid;
            this.path = path;
        }

        /** The path segment matched by {@code {name}} in the route. */
        public String arg(String name) {
            return path.group(name);
        }

        public String query(String name) {
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                if (URLDecoder.decode(kv[0], UTF_8).equals(name)) {
                    return kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "";
                }
            }
            return null;
        }

        /** The request body as a JSON object; an empty body gives an empty object. */
        public JsonObject body() throws IOException {
            String text = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }

        /** Answers {@code payload} (a JsonElement, Map or plain object) as JSON. */
        public void reply(int status, Object payload) throws IOException {
            send(exchange, status, "application/json", GSON.toJson(payload));
        }

        public void html(int status, String page) throws IOException {
            send(exchange, status, "text/html", page);
        }
    }

    private record Route(String method, Pattern path, boolean signedIn, Handler handler) {
    }

    public static final Map<String, String> OK = Map.of("status", "OK");

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern PARAM = Pattern.compile("\\{(\\w+)}");

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Deque<Route> routes = new ConcurrentLinkedDeque<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final JsonObject data;

    private StubServer(HttpServer http, JsonObject data) {
        this.http = http;
        this.data = data;
    }

    /** Starts a server on {@code port} (0 = a free one) with fresh state from the seed file. */
    public static StubServer start(int port) {
        try {
            Path seed = Path.of(System.getProperty("stubserver.seed", "stubs/server/seed.json"));
            JsonObject data = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StubServer server = new StubServer(http, data);
            server.addEndpoints();
            server.http.createContext("/", server::dispatch);
            server.http.setExecutor(server.executor);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    private void addEndpoints() {
        route("POST", "/login", false, this::login);
        route("POST", "/personal-area/courses/try.json", true, this::tryCourses);
        route("GET", "/personal-area/try/subscription/{id}.json", true, this::trySubscription);
        route("POST", "/resend-email", true, this::resendEmail);
        route("GET", "/qotd", true, c -> c.reply(200, Map.of("url", baseUrl() + qotd().get("url").getAsString())));
        route("GET", "/" + qotd().get("url").getAsString(), false, c -> c.html(200, qotd().get("html").getAsString()));
        CourseRoutes.register(this);
        PatientNoteRoutes.register(this);
        BillingRoutes.register(this);
        LobbyRoutes.register(this);
        HomeRoutes.register(this);
    }

    /**
     * Adds an endpoint. {@code {name}} in the path matches one segment ({@link Call#arg}). A route added
     * later wins over an earlier one for the same request, so a test may replace an endpoint.
     */
    public void route(String method, String path, boolean signedIn, Handler handler) {
        StringBuilder regex = new StringBuilder();
        Matcher param = PARAM.matcher(path);
        int end = 0;
        while (param.find()) {
            regex.append(Pattern.quote(path.substring(end, param.start())))
                    .append("(?<").append(param.group(1)).append(">[^/]+)");
            end = param.end();
        }
        regex.append(Pattern.quote(path.substring(end)));
        routes.addFirst(new Route(method, Pattern.compile(regex.toString()), signedIn, handler));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        sessions.clear();
    }

    /** The live state tree (the seed file's content, changed by the endpoints). */
    public JsonObject data() {
        return data;
    }

    /** The element of the array {@code collection} in the state whose {@code field} equals {@code value}. */
    public JsonObject find(String collection, String field, String value) {
        for (JsonElement element : data.getAsJsonArray(collection)) {
            JsonElement candidate = element.getAsJsonObject().get(field);
            if (value != null && candidate != null && value.equals(candidate.getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The uId of the session named by the request's "session" cookie, or null. */
    public String userOf(HttpExchange exchange) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String cookie : header.split(";")) {
                String[] kv = cookie.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("session") && sessions.containsKey(kv[1])) {
                    return sessions.get(kv[1]);
                }
            }
        }
        return null;
    }

    public void expireSessions() {
        sessions.clear();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            for (Route route : routes) {
                Matcher path = route.path.matcher(exchange.getRequestURI().getPath());
                if (route.method.equals(exchange.getRequestMethod()) && path.matches()) {
                    Call call = new Call(exchange, userOf(exchange), path);
                    if (route.signedIn && call.uid == null) {
                        call.reply(401, error("not signed in"));
                        return;
                    }
                    try {
                        synchronized (data) {
                            route.handler.handle(call);
                        }
                    } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
                        call.reply(400, error("bad request: " + e.getMessage()));
                    } catch (RuntimeException e) {
                        call.reply(500, error(e.toString()));
                    }
                    return;
                }
            }
            send(exchange, 404, "application/json", GSON.toJson(error("no such endpoint")));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    public static Map<String, String> error(String message) {
        return Map.of("error", message);
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    private JsonObject qotd() {
        return data.getAsJsonObject("qotd");
    }

    private void login(Call call) throws IOException {
        JsonObject body = call.body();
        JsonObject user = find("users", "username", string(body, "username"));
        if (user == null || !user.get("password").getAsString().equals(string(body, "password"))) {
            call.reply(401, error("invalid credentials"));
            return;
        }
        byte[] token = new byte[16];
        RANDOM.nextBytes(token);
        String session = HexFormat.of().formatHex(token);
        sessions.put(session, user.get("uId").getAsString());
        call.exchange.getResponseHeaders().add("Set-Cookie", "session=" + session + "; Path=/");
        JsonObject reply = new JsonObject();
        for (String key : new String[] {"uId", "username", "email", "internalId", "hasActiveContent"}) {
            reply.add(key, user.get(key));
        }
        call.reply(200, reply);
    }

    /** Body {"courses":[ids]}: all known → added to the user's trial courses; any unknown → 404, none added. */
    private void tryCourses(Call call) throws IOException {
        JsonElement courses = call.body().get("courses");
        if (courses == null || !courses.isJsonArray() || courses.getAsJsonArray().isEmpty()) {
            call.reply(400, error("no courses"));
            return;
        }
        for (JsonElement id : courses.getAsJsonArray()) {
            if (find("courses", "uId", id.getAsString()) == null) {
                call.reply(404, error("unknown course " + id.getAsString()));
                return;
            }
        }
        courses.getAsJsonArray().forEach(id -> addTrial(call.uid, id.getAsString()));
        call.reply(200, OK);
    }

    private void trySubscription(Call call) throws IOException {
        if (find("courses", "uId", call.arg("id")) == null) {
            call.reply(404, error("unknown course " + call.arg("id")));
            return;
        }
        addTrial(call.uid, call.arg("id"));
        call.reply(200, OK);
    }

    /** Records the course in the user's "trialCourses" and flags the user as having active content. */
    private void addTrial(String uid, String courseId) {
        JsonObject user = find("users", "uId", uid);
        if (!user.has("trialCourses")) {
            user.add("trialCourses", new JsonArray());
        }
        JsonPrimitive id = new JsonPrimitive(courseId);
        if (!user.getAsJsonArray("trialCourses").contains(id)) {
            user.getAsJsonArray("trialCourses").add(id);
        }
        user.addProperty("hasActiveContent", true);
    }

    /** Body {"username"}: counts the resend in the user's "emailsResent". */
    private void resendEmail(Call call) throws IOException {
        JsonObject user = find("users", "username", string(call.body(), "username"));
        if (user == null) {
            call.reply(404, error("unknown user"));
            return;
        }
        user.addProperty("emailsResent", user.has("emailsResent") ? user.get("emailsResent").getAsInt() + 1 : 1);
        call.reply(200, OK);
    }
}
