/*
 * Shows the stored profile and account state and forwards each row's action to SettingActions.
 * Every redraw reads USERINFO, USERID and the mobile from storage again, so any action that saves
 * there only needs to call showUserInfo afterwards. onResume first tries to finish a pending
 * WeChat binding and then redraws, which also picks up changes made on other screens while this
 * one was paused.
 */
package com.by.yuquan.app.myselft.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.appupdate.UpdateAppUtil;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.UserInfoUtils;
import com.google.gson.JsonObject;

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
        right_text.setText("编辑");
        versionName.setText(AppUtils.getVerName(this));
        // Measured here and again after clearing; files added to the cache later do not change the
        // label until then.
        totalcachesize.setText(SettingActions.cacheSize(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Comes before the redraw on each resume: it sends any code WeChat returned while this
        // screen was paused, and redraws a second time once the server confirms.
        SettingActions.bindWxCode(this, this::showUserInfo);
        showUserInfo();
    }

    private void showUserInfo() {
        JsonObject info = SettingActions.userInfo(this);
        // USERID is its own preference, not a field inside USERINFO.
        userid.setText(String.valueOf(SharedPreferencesUtils.get(this, "USERID", "")));
        nicheng_text.setText(SettingActions.value(info, "nickname"));
        realname_text.setText(SettingActions.value(info, "realname"));
        showWxNumber(SettingActions.value(info, "wx_number"));
        String avatar = SettingActions.value(info, "avatar");
        // With no avatar URL nothing is loaded, so the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(avatar)) Glide.with(this).load(avatar).into(user_logo);
        String mobile = UserInfoUtils.getInstance(this).getMobile();
        // The mobile comes from UserInfoUtils, not USERINFO; an empty one shows the unbound label.
        bingding_mobile_txt.setText(TextUtils.isEmpty(mobile) ? "未绑定" : mobile);
        zfbNumber_text.setText(SettingActions.value(info, "alipay"));
        // Reads back the text just set, so the label switches to the account label only when an
        // Alipay account is stored.
        bingding_zfb_txt.setText(TextUtils.isEmpty(zfbNumber_text.getText()) ? "绑定支付宝" : "支付宝账号");
        weixin_binding_right_txt.setText(SettingActions.bound(info, "wx_openid"));
        taobao_shouquan.setText(SettingActions.tbAuthState(this));
    }

    private void showWxNumber(String wxNumber) {
        wxNumber_text.setText(wxNumber);
        // The right-hand hint appears only when no number is set; with one it is cleared.
        weixin_right_txt.setText(TextUtils.isEmpty(wxNumber) ? "未设置" : "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WeixNumberActivity answers 2 on every exit, with an empty wx_number unless it saved one.
        if (resultCode == 2 && data != null && !TextUtils.isEmpty(data.getStringExtra("wx_number"))) {
            showWxNumber(data.getStringExtra("wx_number"));
        }
    }

    public void onEditBtnClick() {
        changeNickname();
    }

    public void setMobile() {
        SettingActions.bindMobile(this);
    }

    public void changeRealname() {
        SettingActions.editRealname(this, this::showUserInfo);
    }

    public void onSettingIPClcik(View view) {
        startActivity(new Intent(this, SettingIpActivity.class));
    }

    public void checkappupdate() {
        // updateApp reports through this Handler, made on the UI thread and so on its looper; only
        // a message with what 201 gets a toast, and returning false leaves every message unhandled
        // by the callback.
        UpdateAppUtil.getInstance(this).updateApp(true, new Handler(msg -> {
            if (msg.what == 201) ToastUtils.showCenter(this, "已是最新版本");
            return false;
        }));
    }

    public void changeNickname() {
        SettingActions.editNickname(this, this::showUserInfo);
    }

    public void clearMemory() {
        SettingActions.clearCache(this);
        // Remeasured after deleting, so anything that could not be removed still counts in the
        // total.
        totalcachesize.setText(SettingActions.cacheSize(this));
    }

    public void exitLoginClick() {
        SettingActions.logout(this);
    }

    public void addWeiNumber() {
        // onActivityResult never checks this request code 1; it matches on the result code alone.
        startActivityForResult(new Intent(this, WeixNumberActivity.class), 1);
    }

    public void settingMsgRemid() {
        SettingActions.notificationSettings(this);
    }

    public void bindingZFB() {
        SettingActions.bindZfb(this, this::showUserInfo);
    }

    public void bindingWX() {
        // Only starts WeChat sign-in; the binding itself happens in onResume when the user comes
        // back.
        SettingActions.requestWx(this);
    }

    public void myLabelClick() {
        SettingActions.openH5(this, "/myLabel");
    }

    public void chagedPhone() {
        // Changing the phone runs the same bind flow as setMobile.
        SettingActions.bindMobile(this);
    }

    public void chagedPWD() {
        SettingActions.openH5(this, "/changePassword");
    }

    public void setTransactionPWD() {
        SettingActions.openH5(this, SettingActions.PAY_PWD_PATH);
    }

    public void setPrivacy() {
        startActivity(new Intent(this, PrivacySettingsActivity.class));
    }

    public void taobaorenzheng() {
        SettingActions.taobaoAuth(this);
    }
}
