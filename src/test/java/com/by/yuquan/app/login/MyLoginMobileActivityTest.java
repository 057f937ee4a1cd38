/*
 * Tests for the SMS login screen run against the test backend. sendCode types a mobile number,
 * taps the code button and reads the code the backend recorded for that number under sms_codes.
 * Submitting then either logs in or binds the number, and the result is checked in
 * SharedPreferences and in the backend's user record. Every tap goes through tap() so it lands
 * outside the app's fast-click window.
 */
package com.by.yuquan.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.by.yuquan.app.TestAppApplication;
import com.by.yuquan.app.Waits;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyLoginMobileActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Gson returns the member object itself, so codes sent later in a test appear in this object
     * without reading it again.
     */
    private final JsonObject codes = TestAppApplication.backend.state.getAsJsonObject("sms_codes");

    private MyLoginMobileActivity open(boolean isBind, String wxIntoToken) {
        Intent intent = new Intent(app, MyLoginMobileActivity.class).putExtra("isBind", isBind).putExtra("WxIntoToken", wxIntoToken);
        return Robolectric.buildActivity(MyLoginMobileActivity.class, intent).setup().get();
    }

    /** Taps after the app's fast-click window has passed. */
    private static void tap(View view) {
        // Main-looper time moves forward by 600 ms, so the app's window must stay below that.
        // Without this pause, a submit straight after the code tap could be ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    private String sendCode(MyLoginMobileActivity activity, String mobile) {
        activity.mobileEdit.setText(mobile);
        tap(activity.getCodeText);
        // The request runs asynchronously, so the code is read only once the backend holds an
        // entry for this exact number.
        Waits.until(() -> codes.has(mobile));
        return codes.get(mobile).getAsString();
    }

    private String pref(String key) {
        // A missing key falls back to "", and String.valueOf turns whatever is stored into text,
        // so assertions compare against "".
        return String.valueOf(SharedPreferencesUtils.get(app, key, ""));
    }

    @Test
    public void smsLoginSendsACodeCountsDownAndStoresTheCredentials() {
        MyLoginMobileActivity activity = open(false, null);
        String code = sendCode(activity, "13800138000");
        // The countdown starts at 60S as soon as the code is sent and drops by one for each second
        // of looper time.
        assertEquals("60S", activity.getCodeText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59S", activity.getCodeText.getText().toString());

        activity.codeEdit.setText(code);
        tap(activity.submitButton);
        Waits.until(activity::isFinishing);
        assertEquals("token-10001", pref("TOKEN"));
        assertEquals("10001", pref("USERID"));
        assertEquals("13800138000", pref("MOBILE"));

        // Sixty more seconds brings the total to 61 since sending, past the end of the countdown,
        // so the button shows its label again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", activity.getCodeText.getText().toString());
    }

    /**
     * Both calls in the test bind to backend user 10001, one found through the stored TOKEN and
     * one through the WxIntoToken extra. The check therefore reads that user's mobile.
     */
    private void bind(String wxIntoToken, String mobile) {
        MyLoginMobileActivity activity = open(true, wxIntoToken);
        activity.codeEdit.setText(sendCode(activity, mobile));
        tap(activity.submitButton);
        Waits.until(activity::isFinishing);
        assertEquals(mobile, pref("MOBILE"));
        assertEquals(mobile, TestAppApplication.backend.userById("10001").get("mobile").getAsString());
    }

    @Test
    public void bindModeBindsTheMobileToTheLoggedInUserOrToTheUserOfTheWeChatToken() {
        SharedPreferencesUtils.put(app, "TOKEN", "token-10001");
        bind(null, "13700137000");
        // With TOKEN removed, the second bind can reach the user only through the token passed as
        // WxIntoToken.
        SharedPreferencesUtils.remove(app, "TOKEN");
        bind("token-10001", "13900139000");
    }

    @Test
    public void wrongMobileEmptyCodeAndRejectedCodeEachSaySo() {
        MyLoginMobileActivity activity = open(false, null);
        activity.mobileEdit.setText("1380013");
        tap(activity.getCodeText);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // The reset means the next assertion sees a toast raised by submit, not the one left by
        // the code button.
        ShadowToast.reset();
        tap(activity.submitButton);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        String code = sendCode(activity, "13800138000");
        tap(activity.submitButton);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // Picks a code that differs from the real one: "111111" when the real code is "000000",
        // otherwise "000000". A rejected code must leave the screen open and store no TOKEN.
        activity.codeEdit.setText(code.equals("000000") ? "111111" : "000000");
        tap(activity.submitButton);
        Waits.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("", pref("TOKEN"));
    }
}
