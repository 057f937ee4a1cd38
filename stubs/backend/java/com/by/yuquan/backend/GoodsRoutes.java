/*
 * Backend stand-in (see BackendServer): goods, the Taobao authorization state and the home
 * screen's bottom message.
 */
package com.by.yuquan.backend;

import com.google.gson.JsonObject;

class GoodsRoutes {

    static void register(BackendServer backend) {
        backend.route("/api/goods/tb_auth", request -> {
            JsonObject user = backend.user(request);
            if (user == null) return BackendServer.error(401, "请先登录");
            JsonObject data = new JsonObject();
            data.addProperty("if_open", backend.state.getAsJsonObject("user_config").get("TB_UNION_OPEN").getAsString());
            data.addProperty("if_auth_taobao", user.get("tb_authorized").getAsBoolean() ? "0" : "1");
            data.addProperty("oauthUrl", backend.url() + "/h5/tb_oauth?uid=" + user.get("uid").getAsString());
            return BackendServer.ok(data);
        });
        backend.route("/api/goods/bottom_message", request -> {
            JsonObject user = backend.user(request);
            JsonObject data = new JsonObject();
            data.addProperty("type", user != null && user.get("bottom_message_clicked").getAsBoolean());
            data.add("content", backend.state.get("bottom_message"));
            return BackendServer.ok(data);
        });
        backend.route("/api/goods/bottom_message/click", request -> {
            JsonObject user = backend.user(request);
            if (user == null) return BackendServer.error(401, "请先登录");
            user.addProperty("bottom_message_clicked", true);
            return BackendServer.ok(new JsonObject());
        });
    }
}
