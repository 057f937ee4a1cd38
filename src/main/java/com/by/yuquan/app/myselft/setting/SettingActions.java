/*
 * Holds the settings actions as static helpers that take the calling screen as a parameter, so
 * each screen keeps only its views and wiring. Profile data lives in the USERINFO preference as a
 * JSON object: userInfo reads it, value and bound pick fields from it, and the edit and WeChat
 * flows write it back after the server answers with code "0". Server replies go through reply,
 * which moves to the UI thread and splits success from error toasts. WeChat binding takes two
 * steps: requestWx starts the sign-in, and bindWxCode must then be called when the screen resumes
 * to send the code that WXEntryActivity kept. The cache helpers measure and empty the app's cache
 * directory recursively.
 */
package com.by.yuquan.app.myselft.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.baichuan.BaiChuanUtils;
import com.by.yuquan.app.base.dialog.TaoBaoQuanDaoDialog;
import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.app.wxapi.WXEntryActivity;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import cn.jiguang.verifysdk.api.JVerificationInterface;

/** The actions that SettingMainActivity, MySettingMainActivity and MyAccountnumberSafeActivity share. */
public class SettingActions {
    /**
     * Path that openH5 appends to the H5 base address for the transaction-password page.
     */
    static final String PAY_PWD_PATH = "/setPayPassword";

    /**
     * Runs on the UI thread only for a reply whose code is "0"; msg is the whole parsed reply.
     */
    interface OnOk {
        void ok(HashMap msg);
    }

    /** USERINFO as stored at login, or an empty object. */
    static JsonObject userInfo(Context context) {
        try {
            // A missing key yields the default "", and Gson returns null for empty input, so a
            // user with no stored profile gets an empty object instead of null. Malformed JSON
            // throws a RuntimeException subclass that is caught below, so callers never need a
            // null check.
            JsonObject info = new Gson().fromJson(String.valueOf(SharedPreferencesUtils.get(context, "USERINFO", "")), JsonObject.class);
            return info == null ? new JsonObject() : info;
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static String value(JsonObject info, String key) {
        JsonElement e = info.get(key);
        // Absent keys and JSON null both read as "", so the screens show blank text instead of
        // "null".
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String bound(JsonObject info, String key) {
        // Only whether the field is empty decides: any non-empty value, such as a stored
        // wx_openid, reads as bound.
        return TextUtils.isEmpty(value(info, key)) ? "未绑定" : "已绑定";
    }

    /** TBAUTH is the home screen's if_auth_taobao: 0 once the user has authorized. */
    static String tbAuthState(Context context) {
        // The default 1 applies when TBAUTH was never stored; only a stored Integer 0 counts as
        // authorized.
        return Integer.valueOf(0).equals(SharedPreferencesUtils.get(context, "TBAUTH", 1)) ? "已授权" : "未授权";
    }

    /** Posts a reply to the screen: ok with code "0", else its msg as a toast. */
    static OnLoadListener<HashMap> reply(BaseActivity activity, OnOk ok) {
        // HttpService calls success and fail on a worker thread, so both branches post to the UI
        // thread before showing anything. A reply whose code is anything other than "0", or is
        // missing and so becomes "null", is shown through its msg.
        return new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                activity.runOnUiThread(() -> {
                    if ("0".equals(String.valueOf(msg.get("code")))) {
                        ok.ok(msg);
                    } else {
                        ToastUtils.showCenter(activity, String.valueOf(msg.get("msg")));
                    }
                });
            }

            @Override
            public void fail(HashMap msg) {
                // Failure maps from HttpService carry only msg, the network or parse failure text.
                activity.runOnUiThread(() -> ToastUtils.showCenter(activity, String.valueOf(msg.get("msg"))));
            }
        }, activity);
    }

    static void editNickname(BaseActivity activity, Runnable done) {
        edit(activity, "修改昵称", done, "nickname", "请输入昵称");
    }

    static void editRealname(BaseActivity activity, Runnable done) {
        edit(activity, "修改真实姓名", done, "realname", "请输入真实姓名");
    }

    static void bindZfb(BaseActivity activity, Runnable done) {
        edit(activity, "绑定支付宝", done, "alipay", "请输入支付宝账号", "alipay_name", "请输入支付宝姓名");
    }

    /** Asks for the USERINFO fields (key, hint pairs) and saves them with changeUserInfo. */
    private static void edit(BaseActivity activity, String title, Runnable done, String... keysAndHints) {
        // Read once to prefill the fields; the save step re-reads USERINFO so it merges into
        // whatever is stored by then.
        JsonObject info = userInfo(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Each field takes one key and one hint, so bindZfb's four strings give two fields (alipay
        // and alipay_name); an odd trailing key would get no field.
        EditText[] edits = new EditText[keysAndHints.length / 2];
        for (int i = 0; i < edits.length; i++) {
            edits[i] = new EditText(activity);
            edits[i].setHint(keysAndHints[2 * i + 1]);
            edits[i].setText(value(info, keysAndHints[2 * i]));
            layout.addView(edits[i]);
        }
        new AlertDialog.Builder(activity).setTitle(title).setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    HashMap<String, String> values = new HashMap<>();
                    for (int i = 0; i < edits.length; i++) {
                        // The first empty field shows its own hint as a toast and stops the save;
                        // the dialog still closes, since AlertDialog dismisses on its buttons, so
                        // the user reopens it to retry.
                        String text = edits[i].getText().toString().trim();
                        if (TextUtils.isEmpty(text)) {
                            ToastUtils.showCenter(activity, keysAndHints[2 * i + 1]);
                            return;
                        }
                        values.put(keysAndHints[2 * i], text);
                    }
                    // Keys this dialog did not edit go out as "" through or, relying on
                    // changeUserInfo leaving empty fields as they are; avatar and wx_number are
                    // always sent empty from here.
                    MySelfService.getInstance(activity).changeUserInfo(or(values, "nickname"), or(values, "realname"), "",
                            or(values, "alipay"), or(values, "alipay_name"), "", reply(activity, msg -> {
                                // Runs only after code "0": the edited values are copied into the
                                // stored profile, so screens that read USERINFO show them without
                                // a new fetch, and done then lets the caller redraw.
                                JsonObject saved = userInfo(activity);
                                for (Map.Entry<String, String> e : values.entrySet()) {
                                    saved.addProperty(e.getKey(), e.getValue());
                                }
                                SharedPreferencesUtils.put(activity, "USERINFO", new Gson().toJson(saved));
                                ToastUtils.showCenter(activity, "修改成功");
                                done.run();
                            }));
                }).show();
    }

    /**
     * Maps a missing key to "" instead of null, which HttpService would otherwise send as the text
     * "null".
     */
    private static String or(HashMap<String, String> values, String key) {
        return values.containsKey(key) ? values.get(key) : "";
    }

    /** Opens the SMS screen in bind mode, or one-tap binding where the sign-in service allows it. */
    static void bindMobile(Activity activity) {
        boolean checkVerifyEnable = JVerificationInterface.checkVerifyEnable(activity);
        // Falls back to the SMS screen when one-tap verification is unavailable, when USER_CONFIG
        // is null, or when PHONE_LOGIN_MODE is neither "1" nor "2"; the null check has to come
        // before the get calls.
        if (!checkVerifyEnable || AppApplication.USER_CONFIG == null || (!"1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) && !"2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
            Intent intent = new Intent(activity, MyLoginMobileActivity.class);
            intent.putExtra("isAllowJump", false);
            intent.putExtra("isBind", true);
            activity.startActivity(intent);
        } else {
            // One-tap binding passes the stored token with an empty first argument and no
            // listener, so its result is handled inside JpushLoginUtils.
            JpushLoginUtils.getInstance(activity).bindPhone_jpush("", UserInfoUtils.getInstance(activity).getToken());
        }
    }

    /** Taobao authorization as the home screen runs it: a bound mobile first, then the prompt. */
    static void taobaoAuth(Activity activity) {
        // Authorization needs a bound mobile; without one the user is sent to bindMobile and the
        // prompt is skipped, so they must start authorization again after binding.
        if (TextUtils.isEmpty(UserInfoUtils.getInstance(activity).getMobile())) {
            ToastUtils.showCenter(activity, "您还未绑定手机号，设置后才可以完成操作，赶快去设置吧~");
            bindMobile(activity);
            return;
        }
        String strs = "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。";
        new TaoBaoQuanDaoDialog(activity, R.style.dialog, strs, (dialog, confirm) -> {
            // Cancelling does nothing; only confirm starts the Baichuan authorization with
            // AppApplication.OAUTHURL.
            if (confirm) BaiChuanUtils.getInstance(activity).auth(AppApplication.OAUTHURL);
        }).setTitle("淘宝渠道认证").show();
    }

    /** Asks WeChat for a sign-in code; bindWxCode binds it when the screen resumes. */
    static void requestWx(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for a code that can be exchanged for the user's profile;
        // state comes back unchanged in WeChat's reply.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_xb_live_state";
        ShareUtils.getInstance(context).getWxapi().sendReq(req);
    }

    /** Binds the code of WeChat's sign-in reply (kept by WXEntryActivity) to the user. */
    static void bindWxCode(BaseActivity activity, Runnable done) {
        // Returns quietly unless the last WeChat reply was a successful sign-in with a non-empty
        // code, so ordinary resumes, other WeChat replies and cancelled sign-ins send nothing.
        if (WXEntryActivity.resp == null || WXEntryActivity.resp.getType() != ConstantsAPI.COMMAND_SENDAUTH || WXEntryActivity.resp.errCode != BaseResp.ErrCode.ERR_OK || "".equals(WXEntryActivity.code)) {
            return;
        }
        // The reply's data map must hold wx_openid; writing it into USERINFO is what makes bound()
        // report WeChat as bound.
        LoginService.getInstance(activity).bindWx(WXEntryActivity.code, reply(activity, msg -> {
            JsonObject info = userInfo(activity);
            info.addProperty("wx_openid", String.valueOf(((HashMap) msg.get("data")).get("wx_openid")));
            SharedPreferencesUtils.put(activity, "USERINFO", new Gson().toJson(info));
            ToastUtils.showCenter(activity, "绑定成功");
            done.run();
        }));
        // Cleared as soon as the request is queued, not on reply, so a later resume cannot send
        // the same one-use code again even if this request fails.
        WXEntryActivity.code = "";
    }

    static void openH5(Activity activity, String path) {
        Intent intent = new Intent(activity, AutoWebViewActivity1.class);
        // path is appended without a separator, so callers pass it with a leading "/", as
        // PAY_PWD_PATH does.
        intent.putExtra("url", Url.getInstance().BASE_HTML_URL + path);
        activity.startActivity(intent);
    }

    static void notificationSettings(Activity activity) {
        // Opens the system notification page for this app's own package.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }

    static String cacheSize(Context context) {
        return Formatter.formatFileSize(context, size(context.getCacheDir()));
    }

    private static long size(File file) {
        File[] files = file.listFiles();
        // listFiles returns null for a plain file, so that case returns its length; a directory
        // sums its children recursively, and an empty one adds 0. Example: files of 1000 and 2048
        // bytes inside one subfolder total 3048.
        if (files == null) return file.length();
        long total = 0;
        for (File f : files) total += size(f);
        return total;
    }

    static void clearCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        // Only the contents are removed; the cache directory itself is kept.
        if (files != null) for (File f : files) delete(f);
    }

    private static void delete(File file) {
        // Children go first because File.delete fails on a non-empty directory; a failed delete is
        // ignored, so clearMemory's remeasure shows what is left.
        File[] files = file.listFiles();
        if (files != null) for (File f : files) delete(f);
        file.delete();
    }

    static void logout(Activity activity) {
        // Sign-out is local only: the four session and profile keys are removed and the screen
        // closes, with no server call here.
        for (String key : new String[]{"USERINFO", "TOKEN", "USERID", "MOBILE"}) {
            SharedPreferencesUtils.remove(activity, key);
        }
        activity.finish();
    }
}
