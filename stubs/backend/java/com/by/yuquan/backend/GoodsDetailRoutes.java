/*
 * Backend stand-in (see BackendServer): goods details, the user's favourites, the share token of a
 * goods, and the goods pictures under /static/.
 */
package com.by.yuquan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

class GoodsDetailRoutes {

    static void register(BackendServer backend) {
        backend.route("/api/goods/material_detail", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : backend.array("materials")) {
                JsonObject goods = e.getAsJsonObject();
                if (goods.get("type").getAsString().equals(request.param("type"))
                        && goods.get("origin_id").getAsString().equals(request.param("sku"))) {
                    list.add(absolute(backend, goods.deepCopy()));
                }
            }
            return BackendServer.ok(list);
        });
        backend.route("/api/goods/favourites/state", request -> favourites(backend, request, null));
        backend.route("/api/goods/favourites/add", request -> favourites(backend, request, true));
        backend.route("/api/goods/favourites/remove", request -> favourites(backend, request, false));
        backend.route("/api/goods/share_token", request -> {
            JsonObject user = backend.user(request);
            if (user == null) return BackendServer.error(401, "请先登录");
            String uid = user.get("uid").getAsString();
            String key = uid + ":" + request.param("type") + ":" + request.param("sku");
            JsonObject data = new JsonObject();
            data.addProperty("tkl", "￥" + Integer.toString(key.hashCode() & 0x7fffffff, 36).toUpperCase() + "￥");
            data.addProperty("download_url", backend.url() + "/h5/download?referrer=" + uid);
            return BackendServer.ok(data);
        });
    }

    /** Reads the goods' favourite state for the user, or sets it to {@code collect} first. */
    private static JsonObject favourites(BackendServer backend, BackendServer.Request request, Boolean collect) {
        JsonObject user = backend.user(request);
        if (user == null) return BackendServer.error(401, "请先登录");
        JsonObject all = backend.state.getAsJsonObject("favourites");
        String uid = user.get("uid").getAsString();
        if (!all.has(uid)) all.add(uid, new JsonArray());
        JsonArray list = all.getAsJsonArray(uid);
        JsonPrimitive key = new JsonPrimitive(request.param("type") + ":" + request.param("sku"));
        if (Boolean.TRUE.equals(collect) && !list.contains(key)) list.add(key);
        if (Boolean.FALSE.equals(collect)) list.remove(key);
        JsonObject data = new JsonObject();
        data.addProperty("collected", list.contains(key));
        return BackendServer.ok(data);
    }

    /** The goods with every "/..." path made a full url of this server. */
    static JsonElement absolute(BackendServer backend, JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(backend, entry.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) array.set(i, absolute(backend, array.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("/")) {
            return new JsonPrimitive(backend.url() + e.getAsString());
        }
        return e;
    }

    /** Serves the pictures in the resources' static folder. */
    static void file(HttpExchange exchange) throws IOException {
        InputStream in = GoodsDetailRoutes.class.getResourceAsStream(exchange.getRequestURI().getPath());
        if (in == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, 0);
        try (InputStream from = in; OutputStream out = exchange.getResponseBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = from.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
    }
}
