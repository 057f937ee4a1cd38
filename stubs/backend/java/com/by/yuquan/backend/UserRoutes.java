/*
 * Backend stand-in (see BackendServer): the logged-in user's profile with the profit card's figures,
 * and order counts.
 */
package com.by.yuquan.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Both routes answer 401 without a user; orders are counted by uid, and this month's by their
 * time's yyyy-MM prefix.
 */
class UserRoutes {

    static void register(BackendServer backend) {
        backend.route("/api/user/info", request -> {
            JsonObject user = backend.user(request);
            if (user == null) return BackendServer.error(401, "请先登录");
            return BackendServer.ok(ProfitRoutes.withCardFigures(backend, user));
        });
        backend.route("/api/user/orders_count", request -> {
            JsonObject user = backend.user(request);
            if (user == null) return BackendServer.error(401, "请先登录");
            String month = java.time.LocalDate.now().toString().substring(0, 7);
            int total = 0;
            int monthTotal = 0;
            for (JsonElement e : backend.array("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (!order.get("uid").getAsString().equals(user.get("uid").getAsString())) continue;
                total++;
                if (order.get("time").getAsString().startsWith(month)) monthTotal++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", total);
            data.addProperty("monthtotal", monthTotal);
            return BackendServer.ok(data);
        });
    }
}
