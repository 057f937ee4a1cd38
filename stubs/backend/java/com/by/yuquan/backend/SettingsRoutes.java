/*
 * Backend stand-in (see BackendServer): settings and account: privacy flags, the user's own
 * fields, WeChat binding, the customer service contact, the latest app version and account
 * cancellation against the SMS codes issued under "sms_codes" ({mobile: code}).
 */
package com.by.yuquan.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Map;

/**
 * Each handler finds the caller through backend.user and answers 401 when that gives null, except
 * the contact and version routes; changes are made on the object it returns. Cancellation consumes
 * the SMS code first, then removes the user and every session whose value is its uid.
 */
class SettingsRoutes {
    private static final String[] USER_FIELDS = {"nickname", "realname", "avatar", "alipay", "alipay_name", "wx_number"};

    static void register(BackendServer backend) {
        backend.route("/api/user/privacy", request -> {
            JsonObject user = backend.user(request);
            if (user == null) return BackendServer.error(401, "请先登录");
            JsonObject data = new JsonObject();
            data.add("if_show_user", user.get("if_show_user"));
            data.add("if_show_order", user.get("if_show_order"));
            return BackendServer.ok(data);
        });
        backend.route("/api/user/privacy/set", request -> {
            JsonObject user = backend.user(request);
            if (user == null) return BackendServer.error(401, "请先登录");
            String type = request.param("type");
            String ifShow = request.param("if_show");
            if (!(type.equals("user") || type.equals("order")) || !(ifShow.equals("0") || ifShow.equals("1"))) {
                return BackendServer.error(400, "参数错误");
            }
            user.addProperty("if_show_" + type, ifShow);
            return BackendServer.ok(new JsonObject());
        });
        backend.route("/api/user/change", request -> {
            JsonObject user = backend.user(request);
            if (user == null) return BackendServer.error(401, "请先登录");
            for (String field : USER_FIELDS) {
                if (!request.param(field).isEmpty()) user.addProperty(field, request.param(field));
            }
            return BackendServer.ok(user);
        });
        backend.route("/api/user/bind_wx", request -> {
            JsonObject user = backend.user(request);
            if (user == null) return BackendServer.error(401, "请先登录");
            if (request.param("code").isEmpty()) return BackendServer.error(400, "微信授权失败");
            user.addProperty("wx_openid", "wx-openid-" + request.param("code"));
            return BackendServer.ok(user);
        });
        backend.route("/api/user/service_qrcode", request -> BackendServer.ok(backend.state.get("customer_service")));
        backend.route("/api/app/version", request -> {
            JsonObject version = backend.state.getAsJsonObject("app_version").deepCopy();
            String url = version.get("download_url").getAsString();
            if (url.startsWith("/")) version.addProperty("download_url", backend.url() + url);
            return BackendServer.ok(version);
        });
        backend.route("/api/user/cancellation", request -> {
            JsonObject user = backend.user(request);
            if (user == null) return BackendServer.error(401, "请先登录");
            if (!LoginRoutes.takeCode(backend, user.get("mobile").getAsString(), request.param("code"))) {
                return BackendServer.error(400, "验证码错误");
            }
            String uid = user.get("uid").getAsString();
            backend.array("users").remove(user);
            Iterator<Map.Entry<String, JsonElement>> sessions = backend.state.getAsJsonObject("sessions").entrySet().iterator();
            while (sessions.hasNext()) {
                if (sessions.next().getValue().getAsString().equals(uid)) sessions.remove();
            }
            return BackendServer.ok(new JsonObject());
        });
    }
}
