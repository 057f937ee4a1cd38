/*
 * Opens a given Taobao authorization url in AutoWebViewActivity1 as its "url" extra. Each
 * getInstance makes a new helper over the caller's context.
 */
package com.by.yuquan.app.base.baichuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.by.yuquan.app.webview.AutoWebViewActivity1;

/** Taobao authorization: the authorization page opens in the app's web view. */
public class BaiChuanUtils {
    private final Context context;

    private BaiChuanUtils(Context context) {
        this.context = context;
    }

    public static BaiChuanUtils getInstance(Context context) {
        return new BaiChuanUtils(context);
    }

    public void auth(String url) {
        Intent intent = new Intent(context, AutoWebViewActivity1.class);
        intent.putExtra("url", url);
        // A non-Activity context has no task to join, so the new-task flag is needed there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
