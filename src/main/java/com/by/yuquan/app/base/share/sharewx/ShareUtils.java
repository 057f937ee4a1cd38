/*
 * Process-wide holder of the WeChat API object, with an install check for WeChat. getInstance
 * keeps the application context of the first caller's context. getWxapi builds and registers the
 * API once, on first use.
 */
package com.by.yuquan.app.base.share.sharewx;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xu.my_library.Tools;

/** The WeChat open SDK entry of the app. */
public class ShareUtils {
    public static final String APP_ID = "wx_app_id";
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    private static ShareUtils instance;

    private final Context context;
    private IWXAPI wxapi;

    private ShareUtils(Context context) {
        Context app = context.getApplicationContext();
        // Holding the application context keeps the singleton from keeping an activity alive. The
        // given context is kept when no application context is returned.
        this.context = app != null ? app : context;
    }

    public static synchronized ShareUtils getInstance(Context context) {
        // Later calls ignore their context argument.
        if (instance == null) {
            instance = new ShareUtils(context);
        }
        return instance;
    }

    /**
     * Synchronized, so two threads cannot both create and register an API object.
     */
    public synchronized IWXAPI getWxapi() {
        if (wxapi == null) {
            wxapi = WXAPIFactory.createWXAPI(context, APP_ID, true);
            wxapi.registerApp(APP_ID);
        }
        return wxapi;
    }

    public boolean isWeiXinAppInstall() {
        return Tools.isAppAvilible(context, WEIXIN_PACKAGE);
    }
}
