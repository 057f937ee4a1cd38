/*
 * Backend stand-in (see BackendServer): the order menu, the order types (platforms) and the
 * user's own or team orders, filtered by status, order type and month, a page at a time.
 */
package com.by.yuquan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class OrderRoutes {
    private static final int PAGE_SIZE = 10;

    static void register(BackendServer backend) {
        backend.route("/api/order/menu", request -> {
            JsonObject user = backend.user(request);
            if (user == null) return BackendServer.error(401, "请先登录");
            JsonArray menu = new JsonArray();
            for (JsonElement e : backend.array("order_menu")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                String url = item.get("url").getAsString();
                if (url.startsWith("/")) {
                    item.addProperty("url", backend.url() + url + "?uid=" + user.get("uid").getAsString());
                }
                menu.add(item);
            }
            return BackendServer.ok(menu);
        });
        backend.route("/api/order/types", request -> BackendServer.ok(backend.array("order_types")));
        backend.route("/api/order/list", request -> {
            JsonObject user = backend.user(request);
            if (user == null) return BackendServer.error(401, "请先登录");
            boolean team = "2".equals(request.param("type"));
            String status = request.param("status");
            String orderType = request.param("order_type");
            String page = request.param("page");
            int first = ((page.isEmpty() ? 1 : Integer.parseInt(page)) - 1) * PAGE_SIZE;
            JsonArray list = new JsonArray();
            int matched = 0;
            for (JsonElement e : backend.array("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (!order.get("uid").getAsString().equals(user.get("uid").getAsString())
                        || order.get("team").getAsBoolean() != team
                        || !("all".equals(status) || order.get("status").getAsString().equals(status))
                        || !(orderType.isEmpty() || order.get("type").getAsString().equals(orderType))
                        || !order.get("time").getAsString().startsWith(request.param("time"))) {
                    continue;
                }
                if (matched >= first && matched < first + PAGE_SIZE) list.add(order);
                matched++;
            }
            return BackendServer.ok(list);
        });
    }
}
