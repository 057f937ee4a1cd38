/*
 * Wraps the user's own endpoints: order counts, menus and pages, privacy switches, profile
 * changes, invitation data, profits and withdrawals. Each call is one HttpService request, and the
 * reply arrives on a worker thread for the caller to check its code and post to the UI.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class MySelfService extends HttpService {
    private static MySelfService instance;

    private MySelfService(Context context) {
        super(context);
    }

    public static synchronized MySelfService getInstance(Context context) {
        if (instance == null) instance = new MySelfService(context);
        instance.use(context);
        return instance;
    }

    /**
     * Reads the orders_count endpoint; paged orders come from getOrderList.
     */
    public void getOrders(OnLoadListener<HashMap> listener) {
        get("/api/user/orders_count", null, listener);
    }

    public void getPrivacySettings(OnLoadListener<HashMap> listener) {
        get("/api/user/privacy", null, listener);
    }

    /** isCheck is the switch's state: checked hides that part of the user's data. */
    public void setPrivacySettings(String type, boolean isCheck, OnLoadListener<HashMap> listener) {
        // Inverts the switch: isCheck true sends if_show=0, false sends if_show=1.
        post("/api/user/privacy/set", params("type", type, "if_show", isCheck ? 0 : 1), listener);
    }

    /** An empty value leaves that field as it is. */
    public void changeUserInfo(String nickname, String realname, String avatar, String alipay, String alipayName,
                               String wxNumber, OnLoadListener<HashMap> listener) {
        // All six fields are always sent; callers that edit only some, such as
        // SettingActions.edit, pass "" for the rest.
        post("/api/user/change", params("nickname", nickname, "realname", realname, "avatar", avatar,
                "alipay", alipay, "alipay_name", alipayName, "wx_number", wxNumber), listener);
    }

    public void postInvitationData(OnLoadListener<HashMap> listener) {
        post("/api/user/invitation", null, listener);
    }

    public void user_service_qrcode(OnLoadListener<HashMap> listener) {
        get("/api/user/service_qrcode", null, listener);
    }

    /** type is the platform: "1" Taobao, "2" JD, "3" PDD. */
    public void getProfit(String type, OnLoadListener<HashMap> listener) {
        get("/api/user/profit", params("type", type), listener);
    }

    public void getExtractCashInfo(OnLoadListener<HashMap> listener) {
        get("/api/user/withdraw_info", null, listener);
    }

    public void extractCash(String amount, OnLoadListener<HashMap> listener) {
        // amount is sent exactly as given, with no parsing or range check here.
        post("/api/user/withdraw", params("amount", amount), listener);
    }

    public void getOrderMenu(OnLoadListener<HashMap> listener) {
        get("/api/order/menu", null, listener);
    }

    /**
     * Sits beside getOrderMenu; getOrderList's orderType argument is the value passed as
     * order_type.
     */
    public void getOrderTypes(OnLoadListener<HashMap> listener) {
        get("/api/order/types", null, listener);
    }

    /** type 1 the user's own orders, 2 the team's; status "all", "0", "1" or "2"; time a month "yyyy-MM" or "" for all. */
    public void getOrderList(int type, String status, int orderType, String time, int page,
                             OnLoadListener<HashMap> listener) {
        get("/api/order/list", params("type", type, "status", status, "order_type", orderType, "time", time,
                "page", page), listener);
    }
}
