/*
 * Shows the user's profit figures for one platform at a time and opens the related screens. Each
 * onResume requests the figures for the current type, and setData writes each value of the reply
 * into its TextView on the main thread. Tapping a platform row changes type, moves the check mark
 * and requests again. The other click handlers open the order details, the withdrawal page or an
 * explanation dialog.
 */
package com.by.yuquan.app.myselft.profit.v3;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.base.dialog.NoTransactionPwdDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.myselft.extract.jifenbao.ExtractCashFragment;
import com.by.yuquan.app.myselft.myorder.MyOrderMainActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * The profit screen: balance, settled and estimated figures, per-platform totals. Members are
 * public because subclasses live in other packages.
 */
public class ProfitMainActivity extends BaseActivity {
    /**
     * Index i holds the explanation for the i-th remind view in onRemindClick, so this order must
     * match that array of ids.
     */
    private static final String[] REMINDS = {
            "上个自然月内已结算（确认收货）订单的佣金",
            "本自然月内已结算（确认收货）订单的佣金",
            "上个自然月内付款订单的预估佣金",
            "今天付款订单的预估佣金",
            "今天通过分享（团队）付款订单的预估佣金",
            "昨天付款订单的预估佣金",
            "昨天通过分享（团队）付款订单的预估佣金"};

    /**
     * Filled by ButterKnife.bind in onCreate; they are null before that call.
     */
    public LinearLayout right_text_layout;
    public TextView right_text;
    public TextView credit3;
    public TextView sum_price;
    public TextView withdraw;
    public TextView unliquidated;
    public TextView tb_sum_price;
    public TextView jd_sum_price;
    public TextView pdd_sum_price;
    public TextView last_month_Settlement;
    public TextView thismonth_settlement;
    public TextView last_month_payment;
    public TextView today_payment;
    public TextView today_payment_share;
    public TextView yesterday_payment;
    public TextView yesterday_share;
    public LinearLayout tb_checked;
    public LinearLayout jd_checked;
    public LinearLayout pdd_checked;

    private Handler handler;
    /** The chosen platform: "1" Taobao, "2" JD, "3" PDD. */
    private String type = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profitmainactivity_layout);
        // Binding has to happen before right_text and the check marks are used below.
        unbinder = ButterKnife.bind(this);
        setTitleName("我的收益");
        right_text.setText("明细");
        handler = new Handler();
        // The check marks first show the default platform, "1".
        showChecked();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The figures are reloaded every time the screen comes back to the front, for example
        // after returning from a withdrawal.
        initData();
    }

    private void initData() {
        MySelfService.getInstance(this).getProfit(type, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                handler.post(() -> {
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        setData((HashMap) map.get("data"));
                    } else {
                        ToastUtils.show(ProfitMainActivity.this, String.valueOf(map.get("msg")));
                    }
                });
            }

            @Override
            public void fail(HashMap map) {
                handler.post(() -> ToastUtils.show(ProfitMainActivity.this, String.valueOf(map.get("msg"))));
            }
        }, this));
    }

    /**
     * Every key goes through String.valueOf, so a key missing from the reply shows "null" in its
     * field.
     */
    private void setData(HashMap data) {
        credit3.setText(String.valueOf(data.get("credit3")));
        sum_price.setText(String.valueOf(data.get("sum_price")));
        withdraw.setText(String.valueOf(data.get("withdraw")));
        unliquidated.setText(String.valueOf(data.get("unliquidated")));
        tb_sum_price.setText(String.valueOf(data.get("tb_sum_price")));
        jd_sum_price.setText(String.valueOf(data.get("jd_sum_price")));
        pdd_sum_price.setText(String.valueOf(data.get("pdd_sum_price")));
        last_month_Settlement.setText(String.valueOf(data.get("last_month_Settlement")));
        thismonth_settlement.setText(String.valueOf(data.get("thismonth_settlement")));
        last_month_payment.setText(String.valueOf(data.get("last_month_payment")));
        today_payment.setText(String.valueOf(data.get("today_payment")));
        today_payment_share.setText(String.valueOf(data.get("today_payment_share")));
        yesterday_payment.setText(String.valueOf(data.get("yesterday_payment")));
        yesterday_share.setText(String.valueOf(data.get("yesterday_share")));
    }

    private void showChecked() {
        // INVISIBLE rather than GONE keeps the space of the hidden marks, so the platform rows do
        // not shift when the choice changes.
        tb_checked.setVisibility("1".equals(type) ? View.VISIBLE : View.INVISIBLE);
        jd_checked.setVisibility("2".equals(type) ? View.VISIBLE : View.INVISIBLE);
        pdd_checked.setVisibility("3".equals(type) ? View.VISIBLE : View.INVISIBLE);
    }

    public void onMingxiBtnClick() {
        Intent intent = new Intent(this, MyOrderMainActivity.class);
        // With "notmenu" true the order screen skips its menu and opens the order lists directly.
        intent.putExtra("notmenu", true);
        startActivity(intent);
    }

    public void onTixianClick() {
        Intent intent = new Intent(this, FragmentHostActivity.class);
        // FragmentHostActivity is given the fragment's class name to show.
        intent.putExtra("fragment", ExtractCashFragment.class.getName());
        startActivity(intent);
    }

    public void onTbJdPddClick(View view) {
        // A view id outside the three rows leaves type as it is, but the check marks and figures
        // are still refreshed.
        switch (view.getId()) {
            case R.id.tb_layout:
                type = "1";
                break;
            case R.id.jd_layout:
                type = "2";
                break;
            case R.id.pdd_layout:
                type = "3";
                break;
        }
        showChecked();
        initData();
    }

    public void onRemindClick(View view) {
        // This order matches REMINDS; a tap on remind3 matches index 2 and shows the last-month
        // payment explanation.
        int[] ids = {R.id.remind1, R.id.remind2, R.id.remind3, R.id.remind4, R.id.remind5, R.id.remind6, R.id.remind7};
        for (int i = 0; i < ids.length; i++) {
            // Only the entry whose id matches the tapped view opens a dialog; no match opens none.
            if (ids[i] != view.getId()) continue;
            new NoTransactionPwdDialog(this, R.style.common_dialog, REMINDS[i], "确定", (dialog, confirm) -> dialog.dismiss()).show();
        }
    }
}
