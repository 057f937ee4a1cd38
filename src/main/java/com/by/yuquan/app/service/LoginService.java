/*
 * Wraps sign-in and account endpoints: WeChat and SMS login, SMS codes, binding a mobile or WeChat
 * account, the user's info and account cancellation. Each method is a single HttpService request,
 * with code checking left to the listener.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class LoginService extends HttpService {
    private static LoginService instance;

    private LoginService(Context context) {
        super(context);
    }

    public static synchronized LoginService getInstance(Context context) {
        if (instance == null) instance = new LoginService(context);
        instance.use(context);
        return instance;
    }

    public void getUserInfo(OnLoadListener<HashMap> listener) {
        get("/api/user/info", null, listener);
    }

    public void myWxLogin(String code, OnLoadListener<HashMap> listener) {
        post("/api/login/wechat", params("code", code), listener);
    }

    public void getSmsCode(String mobile, String type) {
        // Fire-and-forget: with a null listener both the reply and any failure are dropped.
        getSmsCode(mobile, type, null);
    }

    public void getSmsCode(String mobile, String type, OnLoadListener<HashMap> listener) {
        post("/api/sms/send", params("mobile", mobile, "type", type), listener);
    }

    public void smsLogin(String mobile, String code, OnLoadListener<HashMap> listener) {
        post("/api/login/sms", params("mobile", mobile, "code", code), listener);
    }

    /** token: the session to bind the mobile to; null binds it to the logged-in user. */
    public void bindMobile(String mobile, String code, String token, OnLoadListener<HashMap> listener) {
        // A null token is mapped to "" because HttpService would otherwise send the text "null".
        post("/api/user/bind_mobile", params("mobile", mobile, "code", code, "token", token == null ? "" : token), listener);
    }

    /** Binds the WeChat account of a SendAuth code to the logged-in user. */
    public void bindWx(String code, OnLoadListener<HashMap> listener) {
        // code is the one-use code from WeChat's SendAuth reply; SettingActions.bindWxCode clears
        // its copy as soon as this is queued.
        post("/api/user/bind_wx", params("code", code), listener);
    }

    /** Cancels the logged-in user's account; code is the SMS code sent for "cancellation". */
    public void cancelAccount(String code, OnLoadListener<HashMap> listener) {
        post("/api/user/cancellation", params("code", code), listener);
    }
}
