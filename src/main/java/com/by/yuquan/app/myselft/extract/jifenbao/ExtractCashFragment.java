/*
 * Loads the balance figures each time the screen resumes, shows them, and lets the user ask to
 * withdraw to the bound Alipay account. initData fetches the figures, and setData fills the views
 * and keeps ketixianNum and alipay for submit's checks. A successful withdrawal clears the amount
 * field and reloads the figures.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.myselft.setting.MyAccountnumberSafeActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/** The withdraw screen: balance figures, the payout account and the amount to withdraw. */
public class ExtractCashFragment extends BaseFragment {
    /**
     * Bound by ButterKnife in onCreateView.
     */
    LinearLayout right_text_layout;
    TextView right_text;
    TextView jifenbaoNum;
    TextView ketixian;
    TextView tixianzhong;
    ImageView zhifubao_logo;
    TextView zhifuName;
    TextView changedZhiFuType;
    TextView tixian_guize;
    TextView tishi_guize;
    TextView zhanghao;
    EditText tixian_edt;
    TextView jifenbaoNum_txt;
    TextView ketixian_txt;
    TextView tixianzhong_txt;

    private Handler handler;
    /**
     * The Alipay account from the last load. It stays "" until the first load, so submit refuses
     * before then.
     */
    private String alipay = "";
    /**
     * The withdrawable amount from the last load. It stays 0 until then, so every positive amount
     * is refused until data arrives.
     */
    private double ketixianNum;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.extractcashfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        setTitleName("提现");
        right_text.setText("提现记录");
        // Created before any request, since initData runs from onResume, which comes after
        // onCreateView.
        handler = new Handler();
        return mView;
    }

    /** Also reloads after MyAccountnumberSafeActivity, where the Alipay account may have been bound. */
    @Override
    public void onResume() {
        super.onResume();
        // Also runs on first display, because onResume follows view creation.
        initData();
    }

    private void initData() {
        MySelfService.getInstance(getContext()).getExtractCashInfo(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                handler.post(() -> {
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        setData((HashMap) map.get("data"));
                    } else {
                        // A non-"0" reply shows msg and keeps the figures already on screen.
                        ToastUtils.show(getContext(), String.valueOf(map.get("msg")));
                    }
                });
            }

            @Override
            public void fail(HashMap map) {
                handler.post(() -> ToastUtils.show(getContext(), String.valueOf(map.get("msg"))));
            }
        }, this));
    }

    private void setData(HashMap data) {
        jifenbaoNum.setText(String.valueOf(data.get("balance")));
        ketixian.setText(String.valueOf(data.get("ketixian")));
        tixianzhong.setText(String.valueOf(data.get("tixianzhong")));
        // The same value shown as text is parsed for submit's limit: for example, "12.50" becomes
        // 12.5.
        ketixianNum = Double.parseDouble(String.valueOf(data.get("ketixian")));
        alipay = String.valueOf(data.get("alipay"));
        // An empty account turns the row into a bind prompt (去绑定). Otherwise the row shows the
        // account name and number, with 更换 to change it.
        if (TextUtils.isEmpty(alipay)) {
            zhifuName.setText("支付宝");
            zhanghao.setText("未绑定支付宝账号");
            changedZhiFuType.setText("去绑定");
        } else {
            zhifuName.setText(String.valueOf(data.get("alipay_name")));
            zhanghao.setText(alipay);
            changedZhiFuType.setText("更换");
        }
        tixian_guize.setText(String.valueOf(data.get("rule")));
        tishi_guize.setText(String.valueOf(data.get("tip")));
    }

    public void right_text_layout() {
        Intent intent = new Intent(getContext(), AutoWebViewActivity1.class);
        // The history page is BASE_HTML_URL followed by "/withdrawRecord".
        intent.putExtra("url", Url.getInstance().BASE_HTML_URL + "/withdrawRecord");
        startActivity(intent);
    }

    public void changedZhiFuType() {
        startActivity(new Intent(getContext(), MyAccountnumberSafeActivity.class));
    }

    public void submit() {
        String amount = tixian_edt.getText().toString().trim();
        double value;
        try {
            // Text that will not parse counts as 0, so it fails the positive check with the same
            // prompt as an empty field: "abc" leads to 请输入提现金额.
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value <= 0) {
            ToastUtils.show(getContext(), "请输入提现金额");
            return;
        }
        // Compared against the last loaded figure: with 12.5 available, 13 is refused and 12.5 is
        // allowed.
        if (value > ketixianNum) {
            ToastUtils.show(getContext(), "超出可提现金额");
            return;
        }
        // The account is checked only after the amount passes.
        if (TextUtils.isEmpty(alipay)) {
            ToastUtils.show(getContext(), "请先绑定支付宝账号");
            return;
        }
        // The trimmed text is sent as typed, not the parsed value, so "12.50" goes as "12.50".
        MySelfService.getInstance(getContext()).extractCash(amount, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                handler.post(() -> {
                    // The server's msg is shown whether or not the withdrawal succeeded.
                    ToastUtils.show(getContext(), String.valueOf(map.get("msg")));
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        tixian_edt.setText("");
                        // Reloads so the balance figures reflect the withdrawal.
                        initData();
                    }
                });
            }

            @Override
            public void fail(HashMap map) {
                handler.post(() -> ToastUtils.show(getContext(), String.valueOf(map.get("msg"))));
            }
        }, this));
    }

    public void onAllClick() {
        // Copies the shown withdrawable text into the field, so submit then checks that same
        // figure against ketixianNum.
        tixian_edt.setText(ketixian.getText());
    }

    /**
     * The payout row opens the same account screen as the change link.
     */
    public void zhifuLayoutClick() {
        changedZhiFuType();
    }
}
