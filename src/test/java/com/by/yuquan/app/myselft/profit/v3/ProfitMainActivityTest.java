/*
 * Checks the earnings screen ProfitMainActivity on its own and through MyProfitV4Activity and
 * ProfitMainActivity1, which both fit its type. login() stores a token and minimal user info.
 * click() taps a view by id, drains the main looper and returns the screen the tap started. The
 * first test adds a team order, reads the totals, switches the platform to JD and follows the
 * details and withdrawal links. The second shows that without a token the screen toasts and keeps
 * zero, and that the other class shows the same figures.
 */
package com.by.yuquan.app.myselft.profit.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.TestAppApplication;
import com.by.yuquan.app.Waits;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.myselft.extract.jifenbao.ExtractCashFragment;
import com.by.yuquan.app.myselft.myorder.MyOrderMainActivity;
import com.by.yuquan.app.myselft.profit.v4.MyProfitV4Activity;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class ProfitMainActivityTest {

    private static void login() {
        Context ctx = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.put(ctx, "TOKEN", "token-10001");
        SharedPreferencesUtils.put(ctx, "USERINFO", "{\"uid\":\"10001\"}");
    }

    private static Intent click(ProfitMainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs ButterKnife's re-enable of clicks (a static flag) before the next click or test.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheFiguresOfTheChosenPlatformAndOpensDetailsAndWithdrawal() {
        login();
        // A team order of type 2, the JD column, with status "0" and 2.50 commission. Dating it
        // today puts it into the today figures.
        JsonObject order = new JsonObject();
        order.addProperty("uid", "10001");
        order.addProperty("team", true);
        order.addProperty("type", 2);
        order.addProperty("status", "0");
        order.addProperty("commission", "2.50");
        // LocalDate prints as year-month-day, the same form the other tests give order times.
        order.addProperty("time", LocalDate.now().toString());
        TestAppApplication.backend.array("orders").add(order);

        ProfitMainActivity activity = Robolectric.buildActivity(MyProfitV4Activity.class).setup().get();
        // credit3 reading 3.00 marks that the figures have loaded. Until then every field shows
        // its layout default.
        Waits.until(() -> "3.00".equals(activity.credit3.getText().toString()));
        assertEquals("我的收益", ((TextView) activity.findViewById(R.id.title_center)).getText().toString());
        assertEquals("15.50", activity.sum_price.getText().toString());
        assertEquals("1.00", activity.withdraw.getText().toString());
        assertEquals("11.50", activity.unliquidated.getText().toString());
        assertEquals("4.00", activity.tb_sum_price.getText().toString());
        assertEquals("11.50", activity.jd_sum_price.getText().toString());
        assertEquals("0.00", activity.pdd_sum_price.getText().toString());
        // Today's payment reads 0.00 while Taobao is the selected platform, because the added
        // order belongs to JD.
        assertEquals("0.00", activity.today_payment.getText().toString());
        assertEquals(View.VISIBLE, activity.tb_checked.getVisibility());

        // Choosing JD moves the check mark from Taobao to JD and reloads today's figures. Both
        // today_payment and its share then show the added order's 2.50.
        click(activity, R.id.jd_layout);
        Waits.until(() -> "2.50".equals(activity.today_payment.getText().toString()));
        assertEquals("2.50", activity.today_payment_share.getText().toString());
        assertEquals(View.VISIBLE, activity.jd_checked.getVisibility());
        assertEquals(View.INVISIBLE, activity.tb_checked.getVisibility());

        // The info icon opens a common dialog that explains the today-payment figure.
        click(activity, R.id.remind4);
        assertEquals("今天付款订单的预估佣金",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.commom_dialog_content)).getText().toString());

        assertEquals("明细", activity.right_text.getText().toString());
        // The details link opens the orders screen without its menu. The withdrawal button opens
        // the same hosted ExtractCashFragment that ExtractCashFragmentTest drives.
        Intent details = click(activity, R.id.right_text_layout);
        assertEquals(MyOrderMainActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getBooleanExtra("notmenu", false));
        Intent withdrawal = click(activity, R.id.tixianBtn);
        assertEquals(FragmentHostActivity.class.getName(), withdrawal.getComponent().getClassName());
        assertEquals(ExtractCashFragment.class.getName(), withdrawal.getStringExtra("fragment"));
    }

    @Test
    public void secondNameShowsTheSameFiguresAndLoggedOutSaysSo() {
        // This runs before login(), so no token is stored yet. The screen toasts the login prompt
        // and keeps credit3 at 0.00.
        ProfitMainActivity loggedOut = Robolectric.buildActivity(ProfitMainActivity.class).setup().get();
        Waits.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0.00", loggedOut.credit3.getText().toString());

        login();
        ProfitMainActivity activity = Robolectric.buildActivity(ProfitMainActivity1.class).setup().get();
        Waits.until(() -> "3.00".equals(activity.credit3.getText().toString()));
        assertEquals("4.00", activity.tb_sum_price.getText().toString());
    }
}
