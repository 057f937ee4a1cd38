/*
 * Shows which accounts are bound to the user and starts the binding, password and cancellation
 * flows. onResume hands showState to SettingActions.bindWxCode and then runs it at once, so the
 * rows are current whenever the screen returns. Bind flows that report back get showState as their
 * callback. Account cancellation sends the code from its dialog to LoginService and, on the
 * reply's callback, closes the dialog and logs out.
 */
package com.by.yuquan.app.myselft.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.dialog.AccountCancellationDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.base.UserInfoUtils;
import com.google.gson.JsonObject;

/** The account and security screen: bound accounts, payment password and account cancellation. */
public class MyAccountnumberSafeActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate.
     */
    TextView tvWx;
    TextView tvZfb;
    TextView tvMobile;
    TextView tvTbAuth;
    private AccountCancellationDialog cancellationDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myaccountnumbersafeactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("账号与安全");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SettingActions.bindWxCode is given showState to call back; showState also runs right
        // away below, whatever bindWxCode does.
        SettingActions.bindWxCode(this, this::showState);
        showState();
    }

    private void showState() {
        JsonObject info = SettingActions.userInfo(this);
        tvWx.setText(SettingActions.bound(info, "wx_openid"));
        tvZfb.setText(SettingActions.bound(info, "alipay"));
        // The mobile row reads UserInfoUtils instead of the stored info object, so it is bound
        // exactly when that mobile is non-empty.
        tvMobile.setText(TextUtils.isEmpty(UserInfoUtils.getInstance(this).getMobile()) ? "未绑定" : "已绑定");
        tvTbAuth.setText(SettingActions.tbAuthState(this));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wx:
                SettingActions.requestWx(this);
                break;
            case R.id.rl_zfb:
                SettingActions.bindZfb(this, this::showState);
                break;
            case R.id.rl_mobile:
                SettingActions.bindMobile(this);
                break;
            case R.id.rl_tb_auth:
                SettingActions.taobaoAuth(this);
                break;
            case R.id.rl_pay_pwd:
                SettingActions.openH5(this, SettingActions.PAY_PWD_PATH);
                break;
            case R.id.rl_account_cancellation:
                // The dialog is kept in a field so the reply callback can close it after
                // LoginService answers.
                cancellationDialog = new AccountCancellationDialog(this, R.style.dialog, UserInfoUtils.getInstance(this).getMobile(),
                        code -> LoginService.getInstance(this).cancelAccount(code, SettingActions.reply(this, msg -> {
                            cancellationDialog.dismiss();
                            ToastUtils.showCenter(this, "账号已注销");
                            // After a cancellation the user is logged out through the same path as
                            // the settings screen's exit button.
                            SettingActions.logout(this);
                        })));
                cancellationDialog.show();
                break;
        }
    }
}
