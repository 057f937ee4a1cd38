/*
 * Receives WeChat callbacks. Each incoming intent, whether at creation or later through
 * onNewIntent, goes to the shared API's handleIntent, which calls onReq or onResp. Both record
 * what they need in static fields and then finish, so this screen never stays open.
 */
package com.by.yuquan.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Receives WeChat's replies. The last reply stays in resp, and a sign-in reply's code in code, for
 * the screen that asked.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static so that another screen can read it after this one finishes; each new reply overwrites
     * it.
     */
    public static BaseResp resp;
    /**
     * Stays empty until a sign-in reply arrives; later replies of other kinds leave it unchanged.
     */
    public static String code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        boolean handled = false;
        try {
            handled = ShareUtils.getInstance(this).getWxapi().handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An intent the API does not handle, or one that throws, simply closes the screen.
        if (!handled) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp r) {
        resp = r;
        if (r instanceof SendAuth.Resp) {
            code = ((SendAuth.Resp) r).code;
        }
        finish();
    }
}
