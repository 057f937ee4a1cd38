/*
 * Backend stand-in (see BackendServer): the home screen's goods lists, goods search, the clipboard
 * check and the Taobao authorization page.
 */
package com.by.yuquan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

class HomeRoutes {
    /**
     * A shared token: a code of 8 to 12 letters and digits between currency signs or brackets, as
     * GoodsDetailRoutes issues them.
     */
    private static final Pattern TOKEN = Pattern.compile("[￥$€₤(（][A-Za-z0-9]{8,12}[￥$€₤)）]");

    static void register(BackendServer backend) {
        backend.route("/api/goods/rank", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : backend.array("goods")) {
                JsonObject goods = e.getAsJsonObject();
                if (goods.get("rank_type").getAsString().equals(request.param("rankType"))) list.add(GoodsDetailRoutes.served(backend, request, goods));
            }
            return BackendServer.ok(list);
        });
        backend.route("/api/goods/search", request -> {
            String keyword = request.param("keyword").trim().toLowerCase();
            // Platform type 0 is Taobao (goods types 11, 12), 1 is JD (21), 2 is PDD (31).
            int platform = Integer.parseInt(request.param("type")) + 1;
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : backend.array("goods")) {
                JsonObject goods = e.getAsJsonObject();
                String title = goods.get("title").getAsString().toLowerCase();
                String shop = goods.get("shop_name").getAsString().toLowerCase();
                if (goods.get("type").getAsInt() / 10 == platform && (title.contains(keyword) || keyword.contains(title) || shop.contains(keyword))) {
                    found.add(goods);
                }
            }
            switch (request.param("sort")) {
                case "yjbl":
                    found.sort(Comparator.comparingDouble((JsonObject g) -> g.get("commission").getAsDouble() / g.get("price").getAsDouble()).reversed());
                    break;
                case "qhj":
                    found.sort(Comparator.comparingDouble(g -> g.get("price").getAsDouble()));
                    break;
                case "xl":
                    found.sort(Comparator.comparingInt((JsonObject g) -> g.get("volume").getAsInt()).reversed());
                    break;
            }
            JsonArray list = new JsonArray();
            found.forEach(goods -> list.add(GoodsDetailRoutes.served(backend, request, goods)));
            return BackendServer.ok(list);
        });
        backend.route("/api/goods/tanchuang", request -> {
            String text = request.param("content");
            boolean token = TOKEN.matcher(text).find();
            // A goods title: at least four Chinese characters.
            boolean title = text.codePoints().filter(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN).count() >= 4;
            JsonObject data = new JsonObject();
            data.addProperty("istanchuang", token || title ? "1" : "0");
            // A token is used once, so the app clears it from the clipboard; a title stays.
            data.addProperty("isqingchu", token ? "1" : "0");
            return BackendServer.ok(data);
        });
        backend.route("/h5/tb_oauth", request -> {
            JsonObject user = backend.userById(request.param("uid"));
            if (user == null) return BackendServer.error(404, "no such user");
            user.addProperty("tb_authorized", true);
            return BackendServer.ok(new JsonObject());
        });
    }
}
