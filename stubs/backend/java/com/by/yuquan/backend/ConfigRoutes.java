/*
 * Backend stand-in (see BackendServer): the app config, the splash ad and the broadcast bar.
 */
package com.by.yuquan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ConfigRoutes {

    static void register(BackendServer backend) {
        backend.route("/api/config/ad", request -> {
            JsonObject ad = backend.state.getAsJsonObject("ad").deepCopy();
            String img = ad.get("app_ad_img").getAsString();
            if (img.startsWith("/")) ad.addProperty("app_ad_img", backend.url() + img);
            return BackendServer.ok(ad);
        });
        backend.route("/api/config/app", request -> {
            JsonObject data = new JsonObject();
            data.add("user_config", backend.state.get("user_config"));
            JsonElement home = backend.state.get("home");
            data.add("home", home == null ? null : GoodsDetailRoutes.absolute(backend, home.deepCopy()));
            data.add("home_child", backend.state.get("home_child"));
            return BackendServer.ok(data);
        });
        backend.route("/api/config/bobo", request -> {
            JsonObject bobo = backend.state.getAsJsonObject("bobo").deepCopy();
            JsonArray goods = new JsonArray();
            for (JsonElement e : backend.array("goods")) {
                if (bobo.getAsJsonArray("goods").contains(e.getAsJsonObject().get("origin_id"))) {
                    goods.add(GoodsDetailRoutes.served(backend, request, e.getAsJsonObject()));
                }
            }
            bobo.add("goods", goods);
            return BackendServer.ok(bobo);
        });
    }
}
