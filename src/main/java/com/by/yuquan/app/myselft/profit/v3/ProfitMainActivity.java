package com.by.yuquan.app.myselft.profit.v3;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * The profit screen: balance, settled and estimated figures, per-platform totals. Members are
 * public because subclasses live in other packages.
 */
public class ProfitMainActivity extends BaseActivity {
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profitmainactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("我的收益");
    }

    public void onMingxiBtnClick() {
    }

    public void onTixianClick() {
    }

    public void onTbJdPddClick(View view) {
    }

    public void onRemindClick(View view) {
    }
}
