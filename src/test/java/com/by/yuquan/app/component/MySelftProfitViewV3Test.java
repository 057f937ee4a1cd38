/*
 * Checks the home screen's profit card in four states: logged in with orders, logged out, not top
 * level with orders turned off, and a token the backend rejects. Each test edits preferences or
 * the backend state first and only then opens the main tab, so the card's first requests see the
 * edits. Taps go through clickAndGetStarted, which moves the clock ahead, clicks and drains the
 * looper, so click guards let each tap through.
 */
package com.by.yuquan.app.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.TestAppApplication;
import com.by.yuquan.app.Waits;
import com.by.yuquan.app.home.HomeFrament;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.myselft.profit.v3.ProfitMainActivity;
import com.by.yuquan.app.myselft.profit.v4.MyProfitV4Activity;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class MySelftProfitViewV3Test {

    /** The card loads when its window turns visible, as a phone's would; Robolectric's windows are hidden unless told. */
    @Before
    public void windowsVisible() {
        // Set before the test opens any window, and cleared afterwards so it does not reach other
        // test classes.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
    }

    @After
    public void windowsHidden() {
        System.clearProperty("robolectric.areWindowsMarkedVisible");
    }

    /**
     * Writes a token and a minimal user record the way a login would; uid 10001 matches a user in
     * the backend state.
     */
    private static void login(String token) {
        Context ctx = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.put(ctx, "TOKEN", token);
        SharedPreferencesUtils.put(ctx, "USERINFO", "{\"uid\":\"10001\"}");
    }

    private static MySelftProfitViewV3 openCard() {
        MainTabAcitivity activity = Robolectric.buildActivity(MainTabAcitivity.class).setup().get();
        Waits.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_tab_content) instanceof HomeFrament);
        HomeFrament home = (HomeFrament) activity.getSupportFragmentManager().findFragmentById(R.id.main_tab_content);
        Waits.until(() -> home.group != null && home.group.getChildCount() == 3);
        // The card is the third block of the home group.
        return (MySelftProfitViewV3) home.group.getChildAt(2);
    }

    private static Intent clickAndGetStarted(View view) {
        // Moving the clock 600 ms ahead puts this click past any short interval guard since the
        // previous click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        // Runs ButterKnife's re-enable of clicks (a static flag) before the next click or test.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void loggedInCardShowsUserFiguresAndOrdersAndOpensItsScreens() {
        login("token-10001");
        // Dating the orders today makes them count in this month's total as well as the overall
        // one.
        for (JsonElement order : TestAppApplication.backend.array("orders")) {
            order.getAsJsonObject().addProperty("time", LocalDate.now().toString());
        }
        MySelftProfitViewV3 card = openCard();
        // Paid and settled orders count; the team's order is invalid.
        Waits.until(() -> "13.00".equals(card.tvLjygsy.getText().toString()));
        assertEquals("0.00", card.one_numer.getText().toString());
        assertEquals("13.00", card.two_numer.getText().toString());
        assertEquals("0.00", card.three_numer.getText().toString());
        assertEquals(View.VISIBLE, card.iv_image.getVisibility());
        // The fetched figures are also written back into the stored USERINFO.
        assertTrue(String.valueOf(SharedPreferencesUtils.get(card.getContext(), "USERINFO", "")).contains("\"sum_payment\":\"13.00\""));
        // Order counts come from a separate request, so they get their own wait.
        Waits.until(() -> "3".equals(card.all_order_num.getText().toString()));
        assertEquals("3", card.benyue_order_num.getText().toString());
        assertEquals(View.VISIBLE, card.order_content_layout.getVisibility());

        Intent details = clickAndGetStarted(card.lookDetails);
        assertEquals(MyProfitV4Activity.class.getName(), details.getComponent().getClassName());
        // The card's intent builds the details screen, which is used as a ProfitMainActivity; its
        // sum_price must match the card's 13.00.
        ProfitMainActivity profit = Robolectric.buildActivity(MyProfitV4Activity.class, details).setup().get();
        Waits.until(() -> "13.00".equals(profit.sum_price.getText().toString()));
        Intent web = clickAndGetStarted(card.iv_image);
        assertEquals(AutoWebViewActivity1.class.getName(), web.getComponent().getClassName());
        // The image opens a web page at Url's DIVIDENDSFEE link.
        assertEquals(Url.getInstance().DIVIDENDSFEE, web.getStringExtra("url"));
        clickAndGetStarted(card.findViewById(R.id.helf_layout));
        // The help row opens a dialog that explains the overall figure.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("在平台累计赚取的佣金金额",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.commom_dialog_content)).getText().toString());
    }

    @Test
    public void loggedOutCardShowsZerosAndOpensLogin() {
        MySelftProfitViewV3 card = openCard();
        // With no login the card shows zeros at once, without waiting for any request.
        assertEquals("0.00", card.tvLjygsy.getText().toString());
        assertEquals(View.GONE, card.iv_image.getVisibility());
        assertEquals("0", card.all_order_num.getText().toString());
        assertEquals(View.VISIBLE, card.order_content_layout.getVisibility());
        // Logged out, the details button leads to the login choice screen.
        assertEquals(MyLoginSelectActivity.class.getName(), clickAndGetStarted(card.lookDetails).getComponent().getClassName());
    }

    @Test
    public void notTopLevelHidesTheImageAndIsOrderZeroHidesTheOrders() {
        login("token-10001");
        // Both flags are set in the backend before the card opens, so its first requests see them.
        TestAppApplication.backend.userById("10001").addProperty("isTopLevel", "0");
        TestAppApplication.backend.state.getAsJsonObject("user_config").addProperty("IS_ORDER", "0");
        MySelftProfitViewV3 card = openCard();
        Waits.until(() -> "13.00".equals(card.tvLjygsy.getText().toString()));
        assertEquals(View.GONE, card.iv_image.getVisibility());
        assertEquals(View.GONE, card.order_content_layout.getVisibility());
    }

    @Test
    public void rejectedOrdersReplyHidesTheOrders() {
        // The backend rejects this token on the orders request; the card must hide its order block
        // and keep 0.00.
        login("token-unknown");
        MySelftProfitViewV3 card = openCard();
        Waits.until(() -> card.order_content_layout.getVisibility() == View.GONE);
        assertEquals("0.00", card.tvLjygsy.getText().toString());
    }
}
