package com.by.yuquan.app.myselft.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/** The account and security screen: bound accounts, payment password and account cancellation. */
public class MyAccountnumberSafeActivity extends BaseActivity {
    TextView tvWx;
    TextView tvZfb;
    TextView tvMobile;
    TextView tvTbAuth;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myaccountnumbersafeactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("账号与安全");
    }

    public void onViewClicked(View view) {
    }
}
