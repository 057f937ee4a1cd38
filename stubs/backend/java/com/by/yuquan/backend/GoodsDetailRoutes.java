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
            for (JsonElement e : backend.array("goods")) {
                JsonObject goods = e.getAsJsonObject();
                if (goods.get("type").getAsString().equals(request.param("type"))
                        && goods.get("origin_id").getAsString().equals(request.param("sku"))) {
                    list.add(served(backend, request, goods));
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
            // Eight characters, as HomeRoutes.TOKEN reads a token back from the clipboard.
            String code = String.format("%8s", Integer.toString(key.hashCode() & 0x7fffffff, 36)).replace(' ', '0');
            data.addProperty("tkl", "￥" + code.toUpperCase() + "￥");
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

    /**
     * A goods as every route serves it: full urls, and the earnings figures computed from its
     * commission at the seed's rates. The upgrade figure is left out for a user at the top level.
     */
    static JsonObject served(BackendServer backend, BackendServer.Request request, JsonObject goods) {
        JsonObject copy = absolute(backend, goods.deepCopy()).getAsJsonObject();
        JsonObject rates = backend.state.getAsJsonObject("earnings");
        double commission = goods.get("commission").getAsDouble();
        figure(copy, "share_subsidy", commission * rates.get("share_subsidy").getAsDouble());
        JsonObject user = backend.user(request);
        if (user == null || !"1".equals(user.get("isTopLevel").getAsString())) {
            figure(copy, "upgrade_commission", commission * rates.get("upgrade").getAsDouble());
        }
        return copy;
    }

    /** Sets a money figure, unless it comes to nothing. */
    private static void figure(JsonObject goods, String key, double amount) {
        if (amount >= 0.005) goods.addProperty(key, ProfitRoutes.money(amount));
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
