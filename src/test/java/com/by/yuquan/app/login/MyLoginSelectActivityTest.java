/*
 * Tests for the login selection screen cover the consent checkbox, the switch between phone and
 * WeChat login, and the WeChat sign-in round trip. setUp installs a WeChat package that carries
 * the signature the SDK checks. weChatReplies then feeds a SendAuth reply into WXEntryActivity,
 * whose static code field is what the login screen's onResume sends to the test backend. That
 * static state, AppApplication.USER_CONFIG and the Url singleton all outlive a single test, so
 * setUp and tearDown reset them.
 */
package com.by.yuquan.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.TestAppApplication;
import com.by.yuquan.app.Waits;
import com.by.yuquan.app.jpush.JpushLoginUtils;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MyLoginSelectActivityTest {
    /**
     * This is the exact toast text expected when a login button is tapped before consent is given.
     */
    private static final String CONSENT_TOAST = "请先查看和同意《用户服务协议》和《隐私政策》";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Clearing the static reply stops a code left by an earlier test from starting a login as
        // soon as the screen opens.
        WXEntryActivity.resp = null;
        WXEntryActivity.code = "";
        // WeChat "installed" with the signature the SDK checks before it sends a request.
        Field field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        field.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) field.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    @After
    public void tearDown() {
        // Undoes any BIZID a login set on the shared Url singleton, then calls setAttributeValue
        // after the change.
        Url.getInstance().BIZID = 0;
        Url.getInstance().setAttributeValue();
    }

    private static MyLoginSelectActivity open() {
        return Robolectric.buildActivity(MyLoginSelectActivity.class).setup().get();
    }

    private static MyLoginSelectFragment fragmentOf(MyLoginSelectActivity activity) {
        return (MyLoginSelectFragment) activity.getSupportFragmentManager().findFragmentById(R.id.login_select_container);
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs work posted by the click, such as fragment changes and activity starts,
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void config(String key, String value) {
        // This replaces the whole map rather than adding to it, so only the one given key is set
        // afterwards.
        AppApplication.USER_CONFIG = new HashMap();
        AppApplication.USER_CONFIG.put(key, value);
    }

    /**
     * WeChat answers a sign-in with this code, or with a cancel for null: its reply reaches
     * WXEntryActivity as the SDK checks it.
     */
    private void weChatReplies(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // In the WeChat SDK, errCode -2 means the user cancelled and 0 means success.
        resp.errCode = code == null ? -2 : 0;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=wx_app_id";
        Intent reply = new Intent(app, WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 638058496)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 638058496, "com.tencent.mm"));
        // Only create() runs. The entry screen must finish at once and leave the reply's code, or
        // null after a cancel, in its static field.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, reply).create().get();
        assertTrue(entry.isFinishing());
        assertEquals(code, WXEntryActivity.code);
    }

    /** The login screen opened after WeChat's reply: its onResume sends the code and handles the answer. */
    private MyLoginSelectActivity weChatLogin(String code) {
        weChatReplies(code);
        MyLoginSelectActivity activity = open();
        Waits.until(activity::isFinishing);
        return activity;
    }

    private String pref(String key) {
        return String.valueOf(SharedPreferencesUtils.get(app, key, ""));
    }

    private JsonObject user(String uid) {
        return TestAppApplication.backend.userById(uid);
    }

    @Test
    public void consentGatesBothButtonsAndTheScreenTogglesAndCloses() {
        MyLoginSelectActivity activity = open();
        MyLoginSelectFragment fragment = fragmentOf(activity);
        assertFalse(fragment.cbLoginCheck.isChecked());

        click(fragment.rlWxLogin);
        assertEquals(CONSENT_TOAST, ShadowToast.getTextOfLatestToast());
        // Tapping the bottom text switches to phone mode: the WeChat button is hidden, the phone
        // button shows, and the label changes.
        click(fragment.ll_login_bottom);
        assertEquals(View.GONE, fragment.rlWxLogin.getVisibility());
        assertEquals(View.VISIBLE, fragment.rlPhoneLogin.getVisibility());
        assertEquals("返回", fragment.tvLoginBottomText.getText().toString());
        // The reset ensures the toast checked next comes from the phone button.
        ShadowToast.reset();
        click(fragment.rlPhoneLogin);
        assertEquals(CONSENT_TOAST, ShadowToast.getTextOfLatestToast());
        // The phone button must start nothing until consent is given.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Tapping the agreement text, not only the checkbox, ticks the box.
        click(fragment.tvLoginCheck);
        assertTrue(fragment.cbLoginCheck.isChecked());
        click(activity.findViewById(R.id.iv_close));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedSettingsPrecheckConsentHideTheToggleAndSquareTheLogo() {
        // A stored isAgree of "1" ticks consent in advance. A stored logo hides ivLogo, and
        // IS_PHONE_LOGIN "0" makes the toggle INVISIBLE, so it still keeps its space.
        SharedPreferencesUtils.put(app, "isAgree", "1");
        SharedPreferencesUtils.put(app, "DENGLU_LOGO", "img/logo.png");
        config("IS_PHONE_LOGIN", "0");
        MyLoginSelectFragment fragment = fragmentOf(open());
        assertTrue(fragment.cbLoginCheck.isChecked());
        assertEquals(View.INVISIBLE, fragment.ll_login_bottom.getVisibility());
        assertEquals(View.GONE, fragment.ivLogo.getVisibility());
        // The background height equals the screen width, so the background is square.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, fragment.ivBg.getLayoutParams().height);
    }

    @Test
    public void withoutWeChatTheScreenGoesStraightToSmsLogin() {
        shadowOf(app.getPackageManager()).removePackage("com.tencent.mm");
        MyLoginSelectActivity activity = open();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyLoginMobileActivity.class.getName(), next.getComponent().getClassName());
        // The default passed is true, so the assertion passes only if the app explicitly puts
        // isBind as false.
        assertFalse(next.getBooleanExtra("isBind", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void phoneLoginOpensTheSmsScreenInEveryModeWhileOneTapIsUnusable() {
        SharedPreferencesUtils.put(app, "isAgree", "1");
        // Modes "0", "1" and "2" are set in the config; null leaves USER_CONFIG null altogether.
        // Every case must open the SMS screen. The mode is passed as the assertion message so a
        // failure names its iteration.
        for (String mode : new String[]{"0", "1", "2", null}) {
            AppApplication.USER_CONFIG = null;
            if (mode != null) config("PHONE_LOGIN_MODE", mode);
            MyLoginSelectActivity activity = open();
            click(fragmentOf(activity).rlPhoneLogin);
            assertEquals(mode, MyLoginMobileActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(mode, activity.isFinishing());
        }
    }

    @Test
    public void weChatLoginSendsSendAuthAndLogsInWithTheCodeThatComesBack() {
        SharedPreferencesUtils.put(app, "isAgree", "1");
        // The controller is kept so the test can pause and resume the screen, the way switching to
        // WeChat and back would.
        ActivityController<MyLoginSelectActivity> controller = Robolectric.buildActivity(MyLoginSelectActivity.class).setup();
        // A sign-in cancelled in WeChat leaves the button working for the next try.
        click(fragmentOf(controller.get()).rlWxLogin);
        // This consumes the request from the first tap, so the later read returns the second one.
        shadowOf(app).getNextStartedActivity();
        controller.pause();
        weChatReplies(null);
        controller.resume();
        // The next tap comes past the button's one-second guard, which reads the wall clock.
        ReflectionHelpers.setField(fragmentOf(controller.get()), "mLastWxClickTime", 0L);
        click(fragmentOf(controller.get()).rlWxLogin);
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // The request must go to the WeChat package and ask for the snsapi_userinfo scope.
        assertEquals("snsapi_userinfo", new SendAuth.Req(request.getExtras()).scope);

        controller.pause();
        // The backend maps code "10001" to user 10001, who already has a mobile number. Login
        // therefore stores the credentials and REFERRER "0" and opens no bind screen. The
        // invitation post reaches the backend later, so it is checked with Waits.until.
        weChatReplies("10001");
        controller.resume();
        Waits.until(() -> controller.get().isFinishing());
        assertEquals("token-10001", pref("TOKEN"));
        assertEquals("10001", pref("USERID"));
        assertEquals("13800138000", pref("MOBILE"));
        assertEquals("0", pref("REFERRER"));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        Waits.until(() -> user("10001").has("invitation_posted"));
    }

    @Test
    public void mustBindMobileHoldsTheCredentialsBackAndHandsTheTokenToBinding() {
        // Code "20001" belongs to user 10002, who has no mobile number. Under the backend's bind
        // rule no TOKEN is stored; the token goes to the bind screen instead, and no invitation is
        // posted yet.
        MyLoginSelectActivity activity = weChatLogin("20001");
        assertEquals("", pref("TOKEN"));
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyLoginMobileActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(bind.getBooleanExtra("isBind", false));
        assertEquals("token-10002", bind.getStringExtra("WxIntoToken"));
        assertFalse(user("10002").has("invitation_posted"));
        // Binding a mobile through that token completes the login.
        MyLoginMobileActivity binding = Robolectric.buildActivity(MyLoginMobileActivity.class, bind).setup().get();
        binding.mobileEdit.setText("13600136000");
        // This test taps through click(), so it advances 600 ms itself to clear the fast-click
        // window before each tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(binding.getCodeText);
        JsonObject codes = TestAppApplication.backend.state.getAsJsonObject("sms_codes");
        Waits.until(() -> codes.has("13600136000"));
        binding.codeEdit.setText(codes.get("13600136000").getAsString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(binding.submitButton);
        Waits.until(binding::isFinishing);
        // All three stored values are joined into one string so a single assertion shows them side
        // by side.
        assertEquals("token-10002 10002 13600136000", pref("TOKEN") + " " + pref("USERID") + " " + pref("MOBILE"));

        // Without the rule, a user with no mobile is logged in and sent to bind without a token.
        TestAppApplication.backend.state.addProperty("must_bind_mobile", "0");
        activity = weChatLogin("20002");
        assertEquals("token-10003", pref("TOKEN"));
        bind = shadowOf(activity).getNextStartedActivity();
        assertTrue(bind.getBooleanExtra("isBind", false));
        assertNull(bind.getStringExtra("WxIntoToken"));
        Waits.until(() -> user("10003").has("invitation_posted"));
    }

    @Test
    public void bizIdIsAppliedOnlyWhenItIsANumber() {
        // The order matters: "7" goes first and sets BIZID. The empty and non-numeric values that
        // follow must leave it at 7 and must still let the login store a TOKEN. TOKEN is removed
        // each round so every login stores it again.
        for (String bizId : new String[]{"7", "", "b8"}) {
            SharedPreferencesUtils.remove(app, "TOKEN");
            user("10001").addProperty("biz_id", bizId);
            weChatLogin("10001");
            assertEquals(bizId, 7, Url.getInstance().BIZID);
            assertTrue(Url.getInstance().DIVIDENDSFEE.endsWith("biz_id=7"));
            assertEquals("token-10001", pref("TOKEN"));
        }
    }

    @Test
    public void jpushSignInPathsOpenTheSmsScreenForTheScreenThatAsked() {
        MyLoginSelectActivity activity = open();
        // Each JpushLoginUtils path must start the SMS screen from the activity currently open:
        // login_jpush in login mode, and bindPhone_jpush in bind mode with its token as
        // WxIntoToken.
        JpushLoginUtils jpush = JpushLoginUtils.getInstance(app);
        jpush.login_jpush();
        assertEquals(MyLoginMobileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        jpush.bindPhone_jpush("1", "token-10001");
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertTrue(bind.getBooleanExtra("isBind", false));
        assertEquals("token-10001", bind.getStringExtra("WxIntoToken"));
    }
}
