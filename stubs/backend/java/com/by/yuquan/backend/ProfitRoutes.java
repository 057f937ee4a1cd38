/*
 * Backend stand-in (see BackendServer): the user's profit figures, computed from the user's orders
 * ("0" paid, "1" settled, "2" invalid; team orders count as share income) and withdrawals
 * ("0" in progress, "1" paid out), and the withdrawal requests.
 */
package com.by.yuquan.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Locale;

class ProfitRoutes {

    static void register(BackendServer backend) {
        backend.route("/api/user/profit", request -> {
            JsonObject user = backend.user(request);
            if (user == null) return BackendServer.error(401, "请先登录");
            String uid = user.get("uid").getAsString();
            String type = request.param("type");
            LocalDate today = LocalDate.now();
            String month = today.toString().substring(0, 7);
            String lastMonth = today.minusMonths(1).toString().substring(0, 7);
            String yesterday = today.minusDays(1).toString();
            JsonObject data = new JsonObject();
            data.addProperty("credit3", money(balance(backend, uid)));
            data.addProperty("sum_price", money(income(backend, uid, "", "01", "", false)));
            data.addProperty("withdraw", money(withdrawn(backend, uid, "1")));
            data.addProperty("unliquidated", money(income(backend, uid, "", "0", "", false)));
            data.addProperty("tb_sum_price", money(income(backend, uid, "1", "01", "", false)));
            data.addProperty("jd_sum_price", money(income(backend, uid, "2", "01", "", false)));
            data.addProperty("pdd_sum_price", money(income(backend, uid, "3", "01", "", false)));
            data.addProperty("last_month_Settlement", money(income(backend, uid, type, "1", lastMonth, false)));
            data.addProperty("thismonth_settlement", money(income(backend, uid, type, "1", month, false)));
            data.addProperty("last_month_payment", money(income(backend, uid, type, "01", lastMonth, false)));
            data.addProperty("today_payment", money(income(backend, uid, type, "01", today.toString(), false)));
            data.addProperty("today_payment_share", money(income(backend, uid, type, "01", today.toString(), true)));
            data.addProperty("yesterday_payment", money(income(backend, uid, type, "01", yesterday, false)));
            data.addProperty("yesterday_share", money(income(backend, uid, type, "01", yesterday, true)));
            return BackendServer.ok(data);
        });
        backend.route("/api/user/withdraw_info", request -> {
            JsonObject user = backend.user(request);
            if (user == null) return BackendServer.error(401, "请先登录");
            String uid = user.get("uid").getAsString();
            JsonObject rules = backend.state.getAsJsonObject("withdraw_rules");
            JsonObject data = new JsonObject();
            data.addProperty("balance", money(balance(backend, uid)));
            data.addProperty("ketixian", money(balance(backend, uid) - withdrawn(backend, uid, "0")));
            data.addProperty("tixianzhong", money(withdrawn(backend, uid, "0")));
            data.add("alipay", user.get("alipay"));
            data.add("alipay_name", user.get("alipay_name"));
            data.add("rule", rules.get("rule"));
            data.add("tip", rules.get("tip"));
            return BackendServer.ok(data);
        });
        backend.route("/api/user/withdraw", request -> {
            JsonObject user = backend.user(request);
            if (user == null) return BackendServer.error(401, "请先登录");
            String uid = user.get("uid").getAsString();
            double amount;
            try {
                amount = Double.parseDouble(request.param("amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0) return BackendServer.error(1, "请输入提现金额");
            if (user.get("alipay").getAsString().isEmpty()) return BackendServer.error(1, "请先绑定支付宝账号");
            if (amount > balance(backend, uid) - withdrawn(backend, uid, "0") + 0.001) {
                return BackendServer.error(1, "超出可提现金额");
            }
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("uid", uid);
            withdrawal.addProperty("amount", money(amount));
            withdrawal.addProperty("alipay", user.get("alipay").getAsString());
            withdrawal.addProperty("status", "0");
            withdrawal.addProperty("time", LocalDate.now().toString());
            backend.array("withdrawals").add(withdrawal);
            JsonObject reply = BackendServer.ok(withdrawal);
            reply.addProperty("msg", "提现申请已提交");
            return reply;
        });
    }

    /** The user with the profit card's figures, summed from the same orders as the profit screen's. */
    static JsonObject withCardFigures(BackendServer backend, JsonObject user) {
        String uid = user.get("uid").getAsString();
        LocalDate today = LocalDate.now();
        JsonObject copy = user.deepCopy();
        copy.addProperty("sum_payment", money(income(backend, uid, "", "01", "", false)));
        copy.addProperty("today_payment_share", money(income(backend, uid, "", "01", today.toString(), true)));
        copy.addProperty("thismonth_payment", money(income(backend, uid, "", "01", today.toString().substring(0, 7), false)));
        copy.addProperty("last_month_Settlement", money(income(backend, uid, "", "1", today.minusMonths(1).toString().substring(0, 7), false)));
        return copy;
    }

    /** Settled commission less what has been paid out. */
    private static double balance(BackendServer backend, String uid) {
        return income(backend, uid, "", "1", "", false) - withdrawn(backend, uid, "1");
    }

    /**
     * Commission of the user's orders of a platform type ("" for all) whose status is one of
     * statuses and whose time starts with time; share counts the team's orders only.
     */
    private static double income(BackendServer backend, String uid, String type, String statuses, String time, boolean share) {
        double sum = 0;
        for (JsonElement e : backend.array("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (!order.get("uid").getAsString().equals(uid)) continue;
            if (!type.isEmpty() && !order.get("type").getAsString().equals(type)) continue;
            if (!statuses.contains(order.get("status").getAsString())) continue;
            if (!order.get("time").getAsString().startsWith(time)) continue;
            if (share && !order.get("team").getAsBoolean()) continue;
            sum += order.get("commission").getAsDouble();
        }
        return sum;
    }

    private static double withdrawn(BackendServer backend, String uid, String status) {
        double sum = 0;
        for (JsonElement e : backend.array("withdrawals")) {
            JsonObject withdrawal = e.getAsJsonObject();
            if (withdrawal.get("uid").getAsString().equals(uid) && withdrawal.get("status").getAsString().equals(status)) {
                sum += withdrawal.get("amount").getAsDouble();
            }
        }
        return sum;
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
