/*
 * Shows a full-screen, bottom-anchored dialog for account cancellation. It displays the mobile
 * number passed in, lets the user request an SMS code, and hands the typed code to the caller's
 * OnGoCancelListener. When a code is requested, CountDownTime receives a Handler that updates the
 * get-code label. The SMS request is sent from CountDownTime's callback through LoginService, and
 * the countdown is stopped when the dialog stops.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.CountDownTime;
import com.by.yuquan.base.PhoneUtil;

/**
 * @ 描述：账号注销
 */
public class AccountCancellationDialog extends Dialog {


    /**
     * Supplied by the caller and given the trimmed code when the confirm button is tapped; the
     * dialog does not dismiss itself at that point.
     */
    private OnGoCancelListener listener;
    private String mobile;

    Context mContext;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.tv_get_verification)
    TextView tvGetVerification;

    /**
     * Created with the dialog, reused for every code request, and stopped in onStop.
     */
    private CountDownTime countdowntime = new CountDownTime();
    private Handler handler;

    public  AccountCancellationDialog(@NonNull Context context, int themeResId,String mobile, OnGoCancelListener listener) {
        super(context,themeResId);
        this.mContext = context;
        this.listener = listener;
        this.mobile=mobile;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_account_cancel_layout);
        changeDialogStyle();

        setCanceledOnTouchOutside(false);
        // Binding looks views up in the window's decor view, so it has to follow setContentView;
        // initView then relies on tvAccount already being bound.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvAccount.setText(mobile);
        //直接用匿名内部类
        handler = new Handler(new Handler.Callback() {
            //重写handleMessage
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        tvGetVerification.setText(msg.arg1 + "S");
                        break;

                    case 1:
                        tvGetVerification.setText("获取验证码");
                        break;
                }
                return false;
            }
        });
    }


    @OnClick({R.id.iv_close,R.id.tv_get_verification, R.id.btn_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_get_verification:
                // Continues only when ClickUtils.isFastClick() returns true; otherwise the tap is
                // dropped.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                //判断手机号是否正确
                if (!PhoneUtil.isMobileNO(mobile)) {
                    Toast toast = Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {

                    // The SMS request is sent from CountDownTime's execute callback, not directly
                    // from this click.
                    countdowntime.start(handler, new CountDownTime.OnExecuteChangeListerner() {
                        @Override
                        public void execute() {
                            requestSMS();
                        }
                    });
                }

                break;

            case R.id.iv_close:
                dismiss();
                break;

            case R.id.btn_go:
                if (!ClickUtils.isFastClick()) {
                    return;
                }

                // The input is trimmed, so text made only of spaces counts as empty and shows the
                // prompt instead of reaching the listener.
                String verification =etVerification.getText().toString().trim();
                if (TextUtils.isEmpty(verification)) {
                    Toast toast = Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    listener.onGoClick(verification);
                }
                break;
        }
    }


    private void changeDialogStyle() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.BOTTOM;
                window.setAttributes(attributes);
            }
        }
    }

    public interface OnGoCancelListener {
        void onGoClick(String code);
    }

    /**
     * Asks LoginService to send a code to the dialog's mobile number, tagged "cancellation". It is
     * public, so callers can also trigger it directly.
     */
    public void requestSMS() {
        LoginService loginService = LoginService.getInstance(mContext);
        loginService.getSmsCode(mobile, "cancellation");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends any running countdown once the dialog stops.
        if (countdowntime != null) {
            countdowntime.stop();
        }
    }

}
