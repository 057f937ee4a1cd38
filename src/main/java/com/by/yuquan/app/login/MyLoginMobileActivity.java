package com.by.yuquan.app.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myloginmobileactivity_layout);
        isBind = getIntent().getBooleanExtra("isBind", false);
        isAllowJump = getIntent().getBooleanExtra("isAllowJump", true);
        wxIntoToken = getIntent().getStringExtra("WxIntoToken");
        mobileEdit = findViewById(R.id.login_mobile_edit);
        codeEdit = findViewById(R.id.login_code_edit);
        getCodeText = findViewById(R.id.login_get_code);
        submitButton = findViewById(R.id.login_submit);
        setTitleName(isBind ? "绑定手机号" : "手机号登录");
    }
}
