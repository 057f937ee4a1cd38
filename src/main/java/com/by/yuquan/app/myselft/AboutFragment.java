/*
 * Shows the about screen: the installed version name, a dialog with the app and interface
 * versions, links that open AboutAgreementActivity with a type code, and an update row. When the
 * view is created it builds a Handler, then starts an update check with that handler. Messages
 * with what 0 or 201 set the update label. A later tap on the update row starts an update only if
 * the label holds the text that message 0 sets.
 */
package com.by.yuquan.app.myselft;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.appupdate.UpdateAppUtil;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.ClickUtils;

public class AboutFragment extends BaseFragment {
    @BindView(R.id.version)
    public TextView version;
    @BindView(R.id.rl_version)
    public RelativeLayout rl_version;
    @BindView(R.id.isupdate_app_txt)
    public TextView isupdate_app_txt;
    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.aboutfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        initView();
        try {
            // Built before the update check below so the handler passed to it already exists; if
            // this throws, the handler stays null and null is passed instead.
            initHandler();
        } catch (Exception e) {
            e.printStackTrace();
        }
        UpdateAppUtil.getInstance(getContext()).updateApp(false, handler);
        return mView;
    }

    private void initHandler() throws Exception {
        // The Handler uses the Looper of the thread that creates the view, so label writes happen
        // there. Returning false lets the Handler's own handleMessage run after this callback.
        // Codes other than 0 and 201 leave the label as it is.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        case 0:
                            isupdate_app_txt.setText("发现新版本");
                            break;
                        case 201:
                            isupdate_app_txt.setText("暂无更新");
                            break;
                    }
                } catch (Exception e) {
                }
                return false;
            }
        });
    }

    private void initView() {
        setTitleName("关于我们");
        version.setText(AppUtils.getVerName(getContext()));
        rl_version.setOnClickListener(v -> {
            // String.valueOf of the parsed HTML keeps only plain text, with the <br/> turned into
            // a line break, so the message shows two lines: app version, then interface version.
            CommomDialog dialog = new CommomDialog(getContext(), R.style.dialog, String.valueOf(Html.fromHtml("App版本：" + AppUtils.getVerName(getContext()) + "<br/>接口版本：" + AppUtils.getAppVersion())), new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {

                }
            }).setTitle("");
            dialog.isShowCancel(View.GONE);
            dialog.show();
        });
    }

    @OnClick({R.id.jiaoyixieyi})
    public void jiaoyixieyi() {
        // Proceeds only when ClickUtils.isFastClick returns true; the same gate guards every tap
        // handler below.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(getContext(), AboutAgreementActivity.class);
        intent.putExtra("type", "3");//隐私政策 1 用户协议 2 交易协议 3
        startActivity(intent);
    }

    @OnClick({R.id.userxieyi})
    public void userxieyi() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(getContext(), AboutAgreementActivity.class);
        intent.putExtra("type", "2");//隐私政策 1 用户协议 2 交易协议 3
        startActivity(intent);
    }

    @OnClick({R.id.yinsizhengce})
    public void yinsizhengce() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(getContext(), AboutAgreementActivity.class);
        intent.putExtra("type", "1");//隐私政策 1 用户协议 2 交易协议 3
        startActivity(intent);
    }

    @OnClick({R.id.updateApp})
    public void updateApp() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // The label is compared as a String. It holds this text only after message 0, so the tap
        // does nothing before the check answers or after 201. Here the update starts with true and
        // no handler.
        if ("发现新版本".equals(this.isupdate_app_txt.getText() + ""))
            UpdateAppUtil.getInstance(getContext()).updateApp(true, null);
    }
}
