/*
 * Stands in for the app's own server (not reachable): a small local HTTP server for tests and manual runs.
 * Wire protocol: POST serverUrl + apiName, JSON body, `sessionId` header; the answer is the response bean's JSON,
 * or the refusal {"errNo":..,"errMsg":..}. Session codes: 501 unknown/missing session, -99 replaced by a newer login.
 * All answers are computed from the in-memory State. GET /files/... serves the images the server hands out.
 */
package com.torvenix.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalServer {

    /** One endpoint: answers a bean, a JsonElement, or refusal(..). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** One API call as a handler sees it. session and member are set when the endpoint needs a session. */
    public static class Call {
        public String path;
        public JsonObject body;
        public String sessionId;
        public State.Session session;
        public State.Member member;

        public String str(String name) {
            return LocalServer.str(body, name);
        }

        public int num(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        }
    }

    private static class Route {
        boolean needsSession;
        Handler handler;
    }

    public static final Gson GSON = new Gson();
    private final State state = new State();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private int uploads;

    public LocalServer() {
        // each endpoint group registers its handlers here
        new AccountEndpoints(this);
        new SpaceEndpoints(this);
        new ChatEndpoints(this);
        new CallEndpoints(this);
        new PayEndpoints(this);
        new HomeEndpoints(this);
        new MySpaceEndpoints(this);
        new MessageEndpoints(this);
        new FeedNearbyEndpoints(this);
    }

    /** Registers the handler of an endpoint path, e.g. on("/user/logout", true, this::logout). */
    public void on(String path, boolean needsSession, Handler handler) {
        Route route = new Route();
        route.needsSession = needsSession;
        route.handler = handler;
        routes.put(path, route);
    }

    public LocalServer start() throws IOException {
        return start(0);
    }

    public LocalServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::dispatch);
        http.start();
        state.baseUrl = getUrl();
        return this;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public State getState() {
        return state;
    }

    /** The field name of o as text, null when missing or null. */
    public static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Page pageNum (from 1) of all, pageSize items a page; all of them when pageSize is not positive. */
    public static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int from = pageSize > 0 ? Math.min((pageNum - 1) * pageSize, all.size()) : 0;
        return all.subList(from, pageSize > 0 ? Math.min(from + pageSize, all.size()) : all.size());
    }

    public static JsonObject refusal(int errNo, String errMsg) {
        JsonObject o = new JsonObject();
        o.addProperty("errNo", errNo);
        o.addProperty("errMsg", errMsg);
        return o;
    }

    /** {"isSucceed":1,"msg":msg}, the common success envelope. */
    public static JsonObject ok(String msg) {
        return answer(1, msg);
    }

    /** {"isSucceed":isSucceed,"msg":msg}: the envelope most beans carry, also for their refusals. */
    public static JsonObject answer(int isSucceed, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("isSucceed", isSucceed);
        o.addProperty("msg", msg);
        return o;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] file;
                synchronized (state) {
                    file = state.files.get(path);
                }
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, contentType(path));
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, ("no endpoint " + path).getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            Call call = new Call();
            byte[] raw = ex.getRequestBody().readAllBytes();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            call.path = path;
            boolean multipart = contentType != null && contentType.startsWith("multipart/");
            call.body = text.isEmpty() || multipart ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            call.sessionId = ex.getRequestHeaders().getFirst("sessionId");
            Object answer;
            synchronized (state) {
                if (multipart) {
                    readMultipart(contentType, raw, call.body);
                }
                call.session = call.sessionId == null ? null : state.sessions.get(call.sessionId);
                if (call.session != null) {
                    call.member = state.members.get(call.session.memberId);
                }
                if (route.needsSession && call.session == null) {
                    answer = refusal(501, "Please log in");
                } else if (route.needsSession && call.session.replaced) {
                    answer = refusal(-99, "Your account has logged in on another device");
                } else {
                    answer = route.handler.handle(call);
                }
            }
            send(ex, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (Exception e) {
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    /**
     * An upload (multipart/form-data): each text part becomes a body field; each file part is stored in
     * state.files under /files/upload/N/<its file name>, served by GET, and its field is the file's URL.
     */
    private void readMultipart(String type, byte[] raw, JsonObject body) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        String all = new String(raw, StandardCharsets.ISO_8859_1); // one char a byte
        for (String part : all.split(Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            byte[] content = part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = headerValue(head, "name");
            String fileName = headerValue(head, "filename");
            if (fileName == null) {
                body.addProperty(name, new String(content, StandardCharsets.UTF_8));
            } else {
                String filePath = "/files/upload/" + (++uploads) + "/" + fileName;
                state.files.put(filePath, content);
                body.addProperty(name, state.baseUrl + filePath);
            }
        }
    }

    private static String headerValue(String head, String name) {
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg")) return "image/jpeg";
        if (path.endsWith(".mp4")) return "video/mp4";
        if (path.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Manual runs: java com.torvenix.server.LocalServer [port], default 8080. */
    public static void main(String[] args) throws IOException {
        LocalServer server = new LocalServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Local server at " + server.getUrl());
    }
}
