/*
 * Drives the withdrawal screen with Robolectric against the backend kept in TestAppApplication.
 * open() signs the seed user in, hosts the fragment in FragmentHostActivity and waits for the
 * withdrawable figure to load. click() taps a view, drains the main looper and returns any screen
 * the tap started. One test withdraws the whole amount and then follows the records and account
 * links. The other checks three refusals, which must leave the backend's withdrawal list as it
 * was. Both tests rely on the seed user having 3.00 withdrawable.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.by.yuquan.app.R;
import com.by.yuquan.app.TestAppApplication;
import com.by.yuquan.app.Waits;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.myselft.setting.MyAccountnumberSafeActivity;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExtractCashFragmentTest {

    /**
     * The preferences are written before the host is built, so the session exists when the
     * fragment is created. The method returns only once ketixian reads 3.00, so callers see the
     * loaded figures rather than the layout defaults.
     */
    private static ExtractCashFragment open() {
        Context ctx = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.put(ctx, "TOKEN", "token-10001");
        SharedPreferencesUtils.put(ctx, "USERINFO", "{\"uid\":\"10001\"}");
        // The host takes the fragment's class name from the "fragment" extra and places it in
        // fragment_host_container, which is where the next line looks it up.
        Intent intent = new Intent(ctx, FragmentHostActivity.class).putExtra("fragment", ExtractCashFragment.class.getName());
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        ExtractCashFragment fragment = (ExtractCashFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_host_container);
        Waits.until(() -> "3.00".equals(fragment.ketixian.getText().toString()));
        return fragment;
    }

    /**
     * Returns the next intent the activity started, or null if the tap started nothing.
     * getNextStartedActivity consumes that intent, so each started screen is returned only once.
     */
    private static Intent click(ExtractCashFragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        // Runs ButterKnife's re-enable of clicks (a static flag) before the next click or test.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    @Test
    public void showsTheAccountAndRecordsAWithdrawalOfAllThatIsWithdrawable() {
        // The account fields are set on the backend's user before open(), so the first load
        // already shows them.
        JsonObject user = TestAppApplication.backend.userById("10001");
        user.addProperty("alipay", "yu@example.com");
        user.addProperty("alipay_name", "鱼泉");
        ExtractCashFragment fragment = open();
        assertEquals("3.00", fragment.jifenbaoNum.getText().toString());
        assertEquals("0.00", fragment.tixianzhong.getText().toString());
        assertEquals("yu@example.com", fragment.zhanghao.getText().toString());
        assertEquals("鱼泉", fragment.zhifuName.getText().toString());
        // The rule text is compared with the backend's withdraw_rules state rather than a copy, so
        // editing the seed rule does not break this check.
        assertEquals(TestAppApplication.backend.state.getAsJsonObject("withdraw_rules").get("rule").getAsString(),
                fragment.tixian_guize.getText().toString());

        // Tapping the withdraw-all row fills the amount field with the full withdrawable 3.00, and
        // that is the amount submit sends.
        click(fragment, R.id.tiquAll_layout);
        assertEquals("3.00", fragment.tixian_edt.getText().toString());
        click(fragment, R.id.submit);
        // A successful submit moves 3.00 from withdrawable to pending: tixianzhong goes from 0.00
        // to 3.00 and ketixian from 3.00 to 0.00. The backend's list grows from its one existing
        // entry to 2.
        Waits.until(() -> "3.00".equals(fragment.tixianzhong.getText().toString()));
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00", fragment.ketixian.getText().toString());
        assertEquals(2, TestAppApplication.backend.array("withdrawals").size());

        Intent records = click(fragment, R.id.right_text_layout);
        assertEquals(AutoWebViewActivity1.class.getName(), records.getComponent().getClassName());
        assertEquals(Url.getInstance().BASE_HTML_URL + "/withdrawRecord", records.getStringExtra("url"));
        // Both the account row and the change-type button lead to the account safety screen.
        assertEquals(MyAccountnumberSafeActivity.class.getName(),
                click(fragment, R.id.zhifu_layout).getComponent().getClassName());
        assertEquals(MyAccountnumberSafeActivity.class.getName(),
                click(fragment, R.id.changedZhiFuType).getComponent().getClassName());
    }

    @Test
    public void emptyOrTooLargeAmountOrNoAlipayAccountIsRefused() {
        ExtractCashFragment fragment = open();
        click(fragment, R.id.submit);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        fragment.tixian_edt.setText("3.01");
        click(fragment, R.id.submit);
        assertEquals("超出可提现金额", ShadowToast.getTextOfLatestToast());
        fragment.tixian_edt.setText("3");
        click(fragment, R.id.submit);
        assertEquals("请先绑定支付宝账号", ShadowToast.getTextOfLatestToast());
        // The count stays at 1, proving that none of the three refused submits reached the
        // backend.
        assertEquals(1, TestAppApplication.backend.array("withdrawals").size());
    }
}
