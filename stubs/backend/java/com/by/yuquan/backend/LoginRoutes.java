/*
 * Backend stand-in (see BackendServer): WeChat and SMS login, SMS codes, binding a mobile, the
 * invitation report after a login, and the agreements.
 */
package com.by.yuquan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

class LoginRoutes {
    private static final Random RANDOM = new Random();

    static void register(BackendServer backend) {
        // WeChat's code exchange cannot be reached: the stand-in takes "wx-openid-" + code as the openid.
        backend.route("/api/login/wechat", request -> {
            String code = request.param("code");
            if (code.isEmpty()) return BackendServer.error(1, "授权失败");
            String openid = "wx-openid-" + code;
            JsonObject user = find(backend, "wx_openid", openid);
            if (user == null) user = newUser(backend, "wx_openid", openid);
            return login(backend, user);
        });
        // Codes are kept per mobile in sms_codes and printed on the console in place of a text message.
        backend.route("/api/sms/send", request -> {
            String mobile = request.param("mobile");
            if (!mobile.matches("1[3-9]\\d{9}")) return BackendServer.error(1, "手机号格式错误");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            backend.state.getAsJsonObject("sms_codes").addProperty(mobile, code);
            System.out.println("SMS code for " + mobile + " (" + request.param("type") + "): " + code);
            return BackendServer.ok(new JsonObject());
        });
        backend.route("/api/login/sms", request -> {
            String mobile = request.param("mobile");
            if (!takeCode(backend, mobile, request.param("code"))) return BackendServer.error(1, "验证码错误");
            JsonObject user = find(backend, "mobile", mobile);
            if (user == null) user = newUser(backend, "mobile", mobile);
            return login(backend, user);
        });
        // The user of the "token" parameter (a WeChat login still to be bound), else the request's session;
        // the reply gives the user with that session's token, as a login's does.
        backend.route("/api/user/bind_mobile", request -> {
            String token = request.param("token").isEmpty() ? request.token : request.param("token");
            JsonElement uid = backend.state.getAsJsonObject("sessions").get(token);
            JsonObject user = uid == null ? null : backend.userById(uid.getAsString());
            if (user == null) return BackendServer.error(401, "请先登录");
            String mobile = request.param("mobile");
            if (!takeCode(backend, mobile, request.param("code"))) return BackendServer.error(1, "验证码错误");
            user.addProperty("mobile", mobile);
            JsonObject data = user.deepCopy();
            data.addProperty("token", token);
            return BackendServer.ok(data);
        });
        backend.route("/api/user/invitation", request -> {
            JsonObject user = backend.user(request);
            if (user == null) return BackendServer.error(401, "请先登录");
            user.addProperty("invitation_posted", true);
            return BackendServer.ok(new JsonObject());
        });
        backend.route("/api/agreement", request -> {
            JsonElement text = backend.state.getAsJsonObject("agreements").get(request.param("type"));
            if (text == null) return BackendServer.error(1, "没有该协议");
            JsonObject data = new JsonObject();
            data.addProperty("type", request.param("type"));
            data.add("content", text);
            return BackendServer.ok(data);
        });
    }

    static boolean takeCode(BackendServer backend, String mobile, String code) {
        JsonObject codes = backend.state.getAsJsonObject("sms_codes");
        JsonElement sent = codes.get(mobile);
        if (sent == null || code.isEmpty() || !sent.getAsString().equals(code)) return false;
        codes.remove(mobile);
        return true;
    }

    private static JsonObject find(BackendServer backend, String field, String value) {
        for (JsonElement e : backend.array("users")) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A user made from the seed's new_user, with the next free uid. */
    private static JsonObject newUser(BackendServer backend, String field, String value) {
        int uid = 0;
        for (JsonElement e : backend.array("users")) uid = Math.max(uid, e.getAsJsonObject().get("uid").getAsInt());
        JsonObject user = backend.state.getAsJsonObject("new_user").deepCopy();
        user.addProperty("uid", String.valueOf(uid + 1));
        user.addProperty(field, value);
        backend.array("users").add(user);
        return user;
    }

    /** Opens a session for the user; a user without a mobile must bind one when must_bind_mobile is "1". */
    private static JsonObject login(BackendServer backend, JsonObject user) {
        String token = "token-" + user.get("uid").getAsString();
        backend.state.getAsJsonObject("sessions").addProperty(token, user.get("uid").getAsString());
        JsonObject data = user.deepCopy();
        data.addProperty("token", token);
        boolean mustBind = user.get("mobile").getAsString().isEmpty()
                && "1".equals(backend.state.get("must_bind_mobile").getAsString());
        data.addProperty("mustBindMobile", mustBind ? "1" : "0");
        JsonArray tags = new JsonArray();
        tags.add("biz_" + user.get("biz_id").getAsString());
        data.add("push_tags", tags);
        return BackendServer.ok(data);
    }
}
