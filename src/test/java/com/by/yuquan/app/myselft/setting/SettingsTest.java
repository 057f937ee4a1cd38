/*
 * Drives the settings screens with SeedUser's login and taps against the test backend. It covers
 * SettingMainActivity's profile, WeChat binding, links, cache clearing and sign-out. It also
 * covers WeixNumberActivity, MySettingMainActivity, the cancellation dialog of
 * MyAccountnumberSafeActivity, PrivacySettingsActivity and SettingIpActivity. openSettings() keeps
 * the controller so a test can pause and resume the screen. cancellation() keeps the account
 * activity in a field for the tests that use its dialog. Most checks read both the view and the
 * backend's user record, so a change counts only once the server side holds it.
 */
package com.by.yuquan.app.myselft.setting;

import static com.by.yuquan.app.TestAppApplication.backend;
import static com.by.yuquan.app.myselft.setting.SeedUser.click;
import static com.by.yuquan.app.myselft.setting.SeedUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.Waits;
import com.by.yuquan.app.wxapi.WXEntryActivity;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SettingMainActivity settings;
    private ActivityController<SettingMainActivity> controller;

    private void openSettings() {
        SeedUser.login();
        // Login runs before the build, so the screen finds the session and profile when it is
        // created.
        controller = Robolectric.buildActivity(SettingMainActivity.class).setup();
        settings = controller.get();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void settingsShowTheProfileAndSaveANewNickname() {
        openSettings();
        assertEquals("13800138000", text(settings.bingding_mobile_txt));
        // The right-hand title action opens the nickname dialog, whose custom view holds the edit
        // field as its first child.
        click(settings, R.id.right_text_layout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText("小泉");
        // Saving updates three places that the next lines check in turn: the label, the backend
        // user and the cached user info read through SettingActions.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Waits.until(() -> "小泉".equals(text(settings.nicheng_text)));
        assertEquals("小泉", backend.userById("10001").get("nickname").getAsString());
        assertEquals("小泉", SettingActions.value(SettingActions.userInfo(settings), "nickname"));
    }

    @Test
    public void settingsBindTheWeChatCodeThatComesBack() {
        openSettings();
        click(settings, R.id.bingding_wx_layout);
        // The WeChat reply is simulated by setting WXEntryActivity's static resp and code and then
        // pausing and resuming, which is when the screen picks them up.
        WXEntryActivity.resp = new SendAuth.Resp();
        WXEntryActivity.code = "c42";
        controller.pause().resume();
        // Clearing the static reply keeps it from reaching screens in later tests.
        WXEntryActivity.resp = null;
        // The backend derives the openid from the code it receives, so "c42" is stored as
        // "wx-openid-c42".
        Waits.until(() -> "wx-openid-c42".equals(backend.userById("10001").get("wx_openid").getAsString()));
    }

    @Test
    public void settingsRowsOpenTheirPagesClearTheCacheAndSignOut() throws Exception {
        openSettings();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, click(settings, R.id.messageremind_layout).getAction());
        // The update check finishes asynchronously, so the test waits until a screen has been
        // started. That screen's data is the backend's download link.
        click(settings, R.id.checkappupdate);
        Waits.until(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(backend.url() + "/download/yuquan-1.1.0.apk", shadowOf(settings).getNextStartedActivity().getDataString());
        // A file placed in the cache directory shows whether clearing really deletes the cache's
        // contents.
        File file = new File(settings.getCacheDir(), "cached.bin");
        assertTrue(file.createNewFile());
        click(settings, R.id.setting_clear);
        assertFalse(file.exists());
        // Signing out finishes the screen and leaves the token empty.
        click(settings, R.id.exit_login);
        assertTrue(settings.isFinishing());
        assertEquals("", SharedPreferencesUtils.get(settings, "TOKEN", ""));
    }

    /** As on the home screen: the prompt, then the oauth page; without a mobile, binding first. */
    @Test
    public void taobaoAuthorization() {
        openSettings();
        AppApplication.OAUTHURL = backend.url() + "/h5/tb_oauth";
        // The taobao row first shows a prompt, and confirming it opens the oauth page. Once the
        // mobile is removed, the same tap starts a screen with "isBind" true instead.
        click(settings, R.id.taobaorenzheng);
        ShadowDialog.getLatestDialog().findViewById(R.id.commom_dialog_confirm).performClick();
        assertEquals(AppApplication.OAUTHURL, shadowOf(settings).getNextStartedActivity().getStringExtra("url"));
        SharedPreferencesUtils.remove(settings, "MOBILE");
        assertTrue(click(settings, R.id.taobaorenzheng).getBooleanExtra("isBind", false));
    }

    @Test
    public void weChatIdIsSavedAndComesBackButAnEmptyOneIsNot() {
        openSettings();
        // The started intent is used both to build the WeChat id screen and, later, to deliver its
        // result back to settings.
        Intent started = click(settings, R.id.weixNumber_layout);
        WeixNumberActivity weix = Robolectric.buildActivity(WeixNumberActivity.class, started).setup().get();
        // An empty id is refused with a toast and nothing is sent.
        click(weix, R.id.submit);
        assertEquals("微信号不能为空", ShadowToast.getTextOfLatestToast());
        weix.weixNumber.setText("yq_wx");
        click(weix, R.id.submit);
        Waits.until(weix::isFinishing);
        assertEquals("yq_wx", backend.userById("10001").get("wx_number").getAsString());
        // receiveResult hands WeixNumberActivity's result back to settings, as if that screen had
        // returned, and the label then shows the saved id.
        shadowOf(settings).receiveResult(started, shadowOf(weix).getResultCode(), shadowOf(weix).getResultIntent());
        assertEquals("yq_wx", text(settings.wxNumber_text));
        // Leaving unsaved answers an empty id, which keeps the shown one.
        shadowOf(settings).receiveResult(started, 2, new Intent().putExtra("wx_number", ""));
        assertEquals("yq_wx", text(settings.wxNumber_text));
    }

    @Test
    public void weChatIdSavesWithoutReadableUserInfoButNotWithoutASession() {
        Context app = SeedUser.login();
        // The empty and the truncated cached USERINFO must both still allow saving. The id is "wx"
        // plus the cached value's length, so the two passes store wx0 and then wx1.
        for (String cached : new String[]{"", "{"}) {
            SharedPreferencesUtils.put(app, "USERINFO", cached);
            WeixNumberActivity weix = Robolectric.buildActivity(WeixNumberActivity.class).setup().get();
            weix.weixNumber.setText("wx" + cached.length());
            click(weix, R.id.submit);
            Waits.until(weix::isFinishing);
            assertEquals("wx" + cached.length(), backend.userById("10001").get("wx_number").getAsString());
        }
        // Once the token is removed, the backend refuses the save.
        SharedPreferencesUtils.remove(app, "TOKEN");
        WeixNumberActivity weix = Robolectric.buildActivity(WeixNumberActivity.class).setup().get();
        weix.weixNumber.setText("wx_out");
        click(weix, R.id.submit);
        // The refused reply comes back within these half-second polls and leaves the screen open.
        int[] polls = {0};
        // The counter makes Waits.until a fixed wait of 26 polls, giving the refused reply time to
        // arrive before the checks run.
        Waits.until(() -> ++polls[0] > 25);
        assertFalse(weix.isFinishing());
        // The backend still holds wx1 from the loop's last pass.
        assertEquals("wx1", backend.userById("10001").get("wx_number").getAsString());
    }

    @Test
    public void mySettingsRowsAndTheUserIdRow() {
        // Logged out, the user-id row is hidden; after login a fresh instance shows it.
        MySettingMainActivity activity = Robolectric.buildActivity(MySettingMainActivity.class).setup().get();
        assertEquals(View.GONE, activity.rl_userid_line.getVisibility());
        SeedUser.login();
        activity = Robolectric.buildActivity(MySettingMainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.rl_userid_line.getVisibility());
        assertEquals(MyAccountnumberSafeActivity.class.getName(), click(activity, R.id.rl_accountnumber).getComponent().getClassName());
        // The version row opens the fragment host. The fragment is named only as a string here, so
        // renaming that class would break this check.
        assertEquals("com.by.yuquan.app.myselft.AboutFragment", click(activity, R.id.rl_version).getStringExtra("fragment"));
    }

    private MyAccountnumberSafeActivity account;

    /**
     * Stores the given mobile, opens the account screen and taps the cancellation row, then
     * returns the dialog that the tap showed.
     */
    private Dialog cancellation(String mobile) {
        SharedPreferencesUtils.put(SeedUser.login(), "MOBILE", mobile);
        account = Robolectric.buildActivity(MyAccountnumberSafeActivity.class).setup().get();
        click(account, R.id.rl_account_cancellation);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void accountScreenShowsTheBindingsAndCancelsWithTheSmsCode() {
        Dialog dialog = cancellation("13800138000");
        // The seed user shows WeChat as bound and Taobao as not authorised.
        assertEquals("已绑定", text(account.tvWx));
        assertEquals("未授权", text(account.tvTbAuth));
        TextView label = dialog.findViewById(R.id.tv_get_verification);
        // The countdown starts at 60S and drops by one each second. After the remaining 59 seconds
        // it shows the request prompt again.
        tap(label);
        assertEquals("60S", text(label));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59S", text(label));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("获取验证码", text(label));
        // The backend records the code it sent for each mobile, so the test can enter the right
        // one.
        JsonObject codes = backend.state.getAsJsonObject("sms_codes");
        Waits.until(() -> codes.has("13800138000"));
        ((EditText) dialog.findViewById(R.id.et_verification)).setText(codes.get("13800138000").getAsString());
        tap(dialog.findViewById(R.id.btn_go));
        Waits.until(account::isFinishing);
        // After cancelling, the backend no longer has the user and the local token is empty.
        assertNull(backend.userById("10001"));
        assertEquals("", SharedPreferencesUtils.get(account, "TOKEN", ""));
    }

    @Test
    public void cancellationRefusesAWrongMobileAnEmptyCodeAndAWrongCode() {
        // The five-digit "12345" is refused as a mobile before any request is made, and an empty
        // code is refused on the spot. A wrong code has to go to the backend, which is why that
        // toast is awaited.
        Dialog dialog = cancellation("12345");
        tap(dialog.findViewById(R.id.tv_get_verification));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        tap(dialog.findViewById(R.id.btn_go));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_verification)).setText("000000");
        tap(dialog.findViewById(R.id.btn_go));
        Waits.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The close icon dismisses the dialog without cancelling the account.
        tap(dialog.findViewById(R.id.iv_close));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacySwitchesStoreTheFlagsAndARejectedChangeTurnsBack() {
        SeedUser.login();
        JsonObject user = backend.userById("10001");
        // A stored "0" shows the matching switch as checked, and checking a switch stores "0".
        user.addProperty("if_show_order", "0");
        PrivacySettingsActivity activity = Robolectric.buildActivity(PrivacySettingsActivity.class).setup().get();
        Waits.until(activity.sbIosDdyc::isChecked);
        tap(activity.sbIosGrxxyc);
        Waits.until(() -> "0".equals(user.get("if_show_user").getAsString()));
        // With the session removed, the backend rejects the next change and the switch turns back
        // to checked.
        backend.state.getAsJsonObject("sessions").remove("token-10001");
        tap(activity.sbIosDdyc);
        Waits.until(() -> "设置失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.sbIosDdyc.isChecked());
    }

    @Test
    public void ipStatesCheckAloneAndTheSavedOneHoldsAfterARestart() {
        SettingIpActivity activity = Robolectric.buildActivity(SettingIpActivity.class).setup().get();
        // The address field starts out showing the base URL the app is using, which in tests is
        // the backend's.
        assertEquals(backend.url(), text(activity.serviceUrl));
        // The three choices behave like radio buttons. Choosing the production entry unchecks the
        // other two, hides the custom field, and on submit sets BASEURL to the production address.
        activity.zhengshi.setChecked(true);
        assertFalse(activity.zidingyi.isChecked() || activity.ceshi.isChecked());
        assertEquals(View.GONE, activity.zidingyi_layout.getVisibility());
        click(activity, R.id.submit);
        assertEquals("http://api.prod.example", Url.getInstance().BASEURL);
        activity.zidingyi.setChecked(true);
        assertFalse(activity.zhengshi.isChecked());
        activity.serviceUrl.setText("http://127.0.0.1:9");
        click(activity, R.id.submit);
        // BASEURL is blanked so that only a saved setting can bring the custom address back when
        // the new application starts.
        Url.getInstance().BASEURL = "";
        AppApplication app = new AppApplication();
        // attachBaseContext is protected, so it is called by reflection. That gives the new
        // application a context before onCreate runs.
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, app, "attachBaseContext",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        app.onCreate();
        assertEquals("http://127.0.0.1:9", Url.getInstance().BASEURL);
    }
}
