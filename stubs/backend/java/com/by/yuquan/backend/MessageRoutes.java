/*
 * Backend stand-in (see BackendServer): the user's messages, counted per type.
 */
package com.by.yuquan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

class MessageRoutes {

    static void register(BackendServer backend) {
        backend.route("/api/message/list", request -> {
            JsonObject user = backend.user(request);
            if (user == null) return BackendServer.error(401, "请先登录");
            Map<Integer, Integer> totals = new TreeMap<>();
            for (JsonElement e : backend.array("messages")) {
                JsonObject message = e.getAsJsonObject();
                if (!message.get("uid").getAsString().equals(user.get("uid").getAsString())) continue;
                totals.merge(message.get("type").getAsInt(), 1, Integer::sum);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, Integer> total : totals.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("type", total.getKey());
                item.addProperty("all_total", total.getValue());
                list.add(item);
            }
            return BackendServer.ok(list);
        });
    }
}
