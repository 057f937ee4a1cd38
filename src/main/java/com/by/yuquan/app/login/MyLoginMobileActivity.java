/*
 * Signs in or binds a number with an SMS code. onCreate reads the extras and sets up a Handler
 * whose messages drive the code button's label. getCode checks the number and starts the countdown
 * that requests a code; submit checks both fields and calls smsLogin or bindMobile. Replies are
 * posted to the main thread, where a success writes the user data to SharedPreferences and closes
 * the screen.
 */
package com.by.yuquan.app.login;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.CountDownTime;
import com.by.yuquan.base.PhoneUtil;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * SMS sign-in, or binding a mobile number when the extra isBind is true. Extras: isBind,
 * isAllowJump (may the user skip binding) and WxIntoToken (the session token of a WeChat sign-in
 * that still needs a number).
 */
public class MyLoginMobileActivity extends BaseActivity {
    EditText mobileEdit;
    EditText codeEdit;
    TextView getCodeText;
    Button submitButton;

    boolean isBind;
    boolean isAllowJump;
    String wxIntoToken;

    private final CountDownTime countDownTime = new CountDownTime();
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myloginmobileactivity_layout);
        isBind = getIntent().getBooleanExtra("isBind", false);
        // Defaults to true when the extra is absent; bindPhone_jpush passes false.
        isAllowJump = getIntent().getBooleanExtra("isAllowJump", true);
        wxIntoToken = getIntent().getStringExtra("WxIntoToken");
        mobileEdit = findViewById(R.id.login_mobile_edit);
        codeEdit = findViewById(R.id.login_code_edit);
        getCodeText = findViewById(R.id.login_get_code);
        submitButton = findViewById(R.id.login_submit);
        setTitleName(isBind ? "绑定手机号" : "手机号登录");
        // Message 0 shows the seconds left ("45S"); message 1 brings the label back.
        handler = new Handler(msg -> {
            if (msg.what == 0) {
                getCodeText.setText(msg.arg1 + "S");
            } else if (msg.what == 1) {
                getCodeText.setText("获取验证码");
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // on a plain Handler.
            return false;
        });
        getCodeText.setOnClickListener(v -> getCode());
        submitButton.setOnClickListener(v -> submit());
    }

    private void getCode() {
        // When ClickUtils.isFastClick() returns false the tap is dropped before any check or
        // request.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        final String mobile = mobileEdit.getText().toString().trim();
        // Checked by PhoneUtil.isMobileNO before anything is sent; a failure shows a toast and
        // starts no countdown.
        if (!PhoneUtil.isMobileNO(mobile)) {
            ToastUtils.showCenter(this, "请输入正确的手机号");
            return;
        }
        // The code request is handed to countDownTime.start as a callback rather than sent here.
        // "login" is the purpose sent for both sign-in and binding.
        countDownTime.start(handler, () -> LoginService.getInstance(this).getSmsCode(mobile, "login"));
    }

    private void submit() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        final String mobile = mobileEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if (!PhoneUtil.isMobileNO(mobile)) {
            ToastUtils.showCenter(this, "请输入正确的手机号");
            return;
        }
        // The code is only checked for being non-empty; its format is left to the server.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showCenter(this, "请输入验证码");
            return;
        }
        // One listener serves both bindMobile and smsLogin, so both paths handle replies the same
        // way.
        OnLoadListener<HashMap> listener = new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                handler.post(() -> {
                    // Any code other than "0" shows the server's msg and keeps the screen open.
                    if (!"0".equals(String.valueOf(msg.get("code")))) {
                        ToastUtils.showCenter(MyLoginMobileActivity.this, String.valueOf(msg.get("msg")));
                        return;
                    }
                    // Binding through a WeChat token completes that login, so it is stored as an SMS login is.
                    if (isBind && TextUtils.isEmpty(wxIntoToken)) {
                        SharedPreferencesUtils.put(MyLoginMobileActivity.this, "MOBILE", mobile);
                    } else {
                        // data must be a map holding token, uid and mobile. USERINFO keeps the
                        // whole map as JSON, and a missing key is stored as the text "null".
                        HashMap hm = (HashMap) msg.get("data");
                        SharedPreferencesUtils.put(MyLoginMobileActivity.this, "USERINFO", new Gson().toJson(hm));
                        SharedPreferencesUtils.put(MyLoginMobileActivity.this, "TOKEN", String.valueOf(hm.get("token")));
                        SharedPreferencesUtils.put(MyLoginMobileActivity.this, "USERID", String.valueOf(hm.get("uid")));
                        SharedPreferencesUtils.put(MyLoginMobileActivity.this, "MOBILE", String.valueOf(hm.get("mobile")));
                    }
                    finish();
                });
            }

            @Override
            public void fail(HashMap msg) {
                handler.post(() -> ToastUtils.showCenter(MyLoginMobileActivity.this, String.valueOf(msg.get("msg"))));
            }
        }, this);
        // wxIntoToken may be null here when binding without a WeChat sign-in.
        if (isBind) {
            LoginService.getInstance(this).bindMobile(mobile, code, wxIntoToken, listener);
        } else {
            LoginService.getInstance(this).smsLogin(mobile, code, listener);
        }
    }
}
