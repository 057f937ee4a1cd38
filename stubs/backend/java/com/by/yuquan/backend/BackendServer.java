/*
 * Stand-in for the app's backend API server, which cannot be had here. It runs in-process on
 * loopback for the tests and the start example, serves every path the app's services call from
 * in-memory state seeded by backend-seed.json beside it, and changes that state on writes. Each
 * answer is computed from the state and the request.
 */
package com.by.yuquan.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {
    /** One endpoint: returns the whole reply ({code, msg, data}). */
    public interface Route {
        JsonObject handle(Request request);
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String token;

        Request(String method, String path, Map<String, String> params, String token) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.token = token;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    public final JsonObject state;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;

    public BackendServer() {
        InputStream seed = BackendServer.class.getResourceAsStream("/backend-seed.json");
        state = new JsonParser().parse(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        ConfigRoutes.register(this);
        GoodsRoutes.register(this);
        UserRoutes.register(this);
        MessageRoutes.register(this);
        LoginRoutes.register(this);
        ProfitRoutes.register(this);
        OrderRoutes.register(this);
        GoodsDetailRoutes.register(this);
        HomeRoutes.register(this);
        SettingsRoutes.register(this);
    }

    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        backend.server.createContext("/", backend::serve);
        backend.server.createContext("/static/", GoodsDetailRoutes::file);
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), params);
        decode(readBody(exchange.getRequestBody()), params);
        String token = exchange.getRequestHeaders().getFirst("token");
        Route route = routes.get(path);
        JsonObject reply;
        int status = 200;
        if (route == null) {
            status = 404;
            reply = error(404, "no such path: " + path);
        } else {
            synchronized (this) {
                reply = route.handle(new Request(exchange.getRequestMethod(), path, params, token == null ? "" : token));
            }
        }
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) bytes.write(buffer, 0, n);
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void decode(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    public static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "ok");
        reply.add("data", data);
        return reply;
    }

    public static JsonObject error(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    /** The user whose session token the request carries, or null. */
    public JsonObject user(Request request) {
        JsonElement uid = state.getAsJsonObject("sessions").get(request.token);
        return uid == null ? null : userById(uid.getAsString());
    }

    public JsonObject userById(String uid) {
        for (JsonElement e : state.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) return e.getAsJsonObject();
        }
        return null;
    }

    public JsonArray array(String name) {
        return state.getAsJsonArray(name);
    }
}
