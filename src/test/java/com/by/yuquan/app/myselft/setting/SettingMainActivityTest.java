package com.by.yuquan.app.myselft.setting;

import static com.by.yuquan.app.TestAppApplication.backend;
import static com.by.yuquan.app.myselft.setting.SeedUser.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.text.format.Formatter;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.Waits;
import com.by.yuquan.app.base.dialog.TaoBaoQuanDaoDialog;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.app.wxapi.WXEntryActivity;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingMainActivityTest {
    private ActivityController<SettingMainActivity> controller;
    private SettingMainActivity activity;

    @Before
    public void open() {
        SeedUser.login();
        controller = Robolectric.buildActivity(SettingMainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void forgetWeChatReply() {
        WXEntryActivity.resp = null;
    }

    @Test
    public void showsTheProfileAndSavesANewNickname() {
        assertEquals("10001", activity.userid.getText().toString());
        assertEquals("鱼泉用户", activity.nicheng_text.getText().toString());
        assertEquals("13800138000", activity.bingding_mobile_txt.getText().toString());
        assertEquals("1.0.0", activity.versionName.getText().toString());
        assertEquals("已绑定", activity.weixin_binding_right_txt.getText().toString());

        click(activity, R.id.right_text_layout);
        SeedUser.fill("小泉");
        Waits.until(() -> "小泉".equals(activity.nicheng_text.getText().toString()));
        assertEquals("小泉", backend.userById("10001").get("nickname").getAsString());
        assertEquals("小泉", SettingActions.value(SettingActions.userInfo(activity), "nickname"));
    }

    @Test
    public void bindsAlipayAndTheWeChatCodeThatComesBack() {
        click(activity, R.id.bingding_zfb_layout);
        SeedUser.fill("pay@example.com", "张三");
        Waits.until(() -> "pay@example.com".equals(activity.zfbNumber_text.getText().toString()));
        JsonObject user = backend.userById("10001");
        assertEquals("张三", user.get("alipay_name").getAsString());
        assertEquals("鱼泉用户", user.get("nickname").getAsString());

        click(activity, R.id.bingding_wx_layout);
        WXEntryActivity.resp = new SendAuth.Resp();
        WXEntryActivity.code = "c42";
        controller.pause().resume();
        Waits.until(() -> "wx-openid-c42".equals(user.get("wx_openid").getAsString()));
        assertEquals("", WXEntryActivity.code);
    }

    @Test
    public void weChatIdComesBackFromItsScreenAndAnEmptyOneIsRefused() {
        Intent started = click(activity, R.id.weixNumber_layout);
        WeixNumberActivity weix = Robolectric.buildActivity(WeixNumberActivity.class, started).setup().get();
        click(weix, R.id.submit);
        assertEquals("微信号不能为空", ShadowToast.getTextOfLatestToast());
        weix.weixNumber.setText("yq_wx");
        click(weix, R.id.submit);
        Waits.until(weix::isFinishing);
        assertEquals("yq_wx", backend.userById("10001").get("wx_number").getAsString());
        shadowOf(activity).receiveResult(started, shadowOf(weix).getResultCode(), shadowOf(weix).getResultIntent());
        assertEquals("yq_wx", activity.wxNumber_text.getText().toString());
        // Leaving that screen without saving answers an empty id, which keeps the shown one.
        shadowOf(activity).receiveResult(started, 2, new Intent().putExtra("wx_number", ""));
        assertEquals("yq_wx", activity.wxNumber_text.getText().toString());
    }

    @Test
    public void rowsOpenTheirScreens() {
        assertEquals(PrivacySettingsActivity.class.getName(), click(activity, R.id.privacy_settings_layout).getComponent().getClassName());
        assertEquals(SettingIpActivity.class.getName(), click(activity, R.id.setting_ip).getComponent().getClassName());
        assertEquals(Url.getInstance().BASE_HTML_URL + "/myLabel", click(activity, R.id.myLabelLayout).getStringExtra("url"));
        Intent notice = click(activity, R.id.messageremind_layout);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notice.getAction());
        assertEquals("com.by.yuquan.app", notice.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertTrue(click(activity, R.id.chagedPhone).getBooleanExtra("isBind", false));

        click(activity, R.id.checkappupdate);
        Waits.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(backend.url() + "/download/yuquan-1.1.0.apk", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void clearsTheCacheAndSignsOut() throws Exception {
        File file = new File(activity.getCacheDir(), "cached.bin");
        assertTrue(file.createNewFile());
        click(activity, R.id.setting_clear);
        assertFalse(file.exists());
        assertEquals(Formatter.formatFileSize(activity, 0), activity.totalcachesize.getText().toString());

        click(activity, R.id.exit_login);
        assertTrue(activity.isFinishing());
        assertEquals("", SharedPreferencesUtils.get(activity, "TOKEN", ""));
        assertEquals("", SharedPreferencesUtils.get(activity, "USERINFO", ""));
    }

    @Test
    public void taobaoAuthorizationNeedsAMobileThenOpensTheOauthPage() {
        AppApplication.OAUTHURL = backend.url() + "/h5/tb_oauth?uid=10001";
        click(activity, R.id.taobaorenzheng);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TaoBaoQuanDaoDialog);
        dialog.findViewById(R.id.commom_dialog_confirm).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(AutoWebViewActivity1.class.getName(), web.getComponent().getClassName());
        assertEquals(AppApplication.OAUTHURL, web.getStringExtra("url"));

        SharedPreferencesUtils.remove(activity, "MOBILE");
        Intent bind = click(activity, R.id.taobaorenzheng);
        assertEquals(MyLoginMobileActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(bind.getBooleanExtra("isBind", false));
    }
}
