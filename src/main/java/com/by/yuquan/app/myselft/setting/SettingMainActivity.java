package com.by.yuquan.app.myselft.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/** The settings screen: profile, bound accounts, passwords, cache, version and sign-out. */
public class SettingMainActivity extends BaseActivity {
    LinearLayout right_text_layout;
    TextView right_text;
    TextView userid;
    TextView nicheng_text;
    TextView wxNumber_text;
    ImageView user_logo;
    TextView totalcachesize;
    TextView weixin_right_txt;
    RelativeLayout bingding_mobile_layout;
    TextView bingding_mobile_txt;
    TextView bingding_zfb_txt;
    TextView zfbNumber_text;
    TextView weixin_binding_right_txt;
    TextView versionName;
    TextView taobao_shouquan;
    TextView realname_label;
    TextView realname_text;
    TextView changeRealname;
    RelativeLayout setting_ip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingmainactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("设置");
    }

    public void onEditBtnClick() {
    }

    public void setMobile() {
    }

    public void changeRealname() {
    }

    public void onSettingIPClcik(View view) {
    }

    public void checkappupdate() {
    }

    public void changeNickname() {
    }

    public void clearMemory() {
    }

    public void exitLoginClick() {
    }

    public void addWeiNumber() {
    }

    public void settingMsgRemid() {
    }

    public void bindingZFB() {
    }

    public void bindingWX() {
    }

    public void myLabelClick() {
    }

    public void chagedPhone() {
    }

    public void chagedPWD() {
    }

    public void setTransactionPWD() {
    }

    public void setPrivacy() {
    }

    public void taobaorenzheng() {
    }
}
