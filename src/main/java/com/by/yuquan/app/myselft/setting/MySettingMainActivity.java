/*
 * Fills the settings rows from stored user data and sends each row tap to its screen or action.
 * The version and cache size are set once in onCreate, while the user rows are filled again on
 * every onResume by showUserInfo. The name edits pass showUserInfo back as a callback so the rows
 * refresh. onActivityResult takes a new WeChat number straight from the returned Intent.
 */
package com.by.yuquan.app.myselft.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.myselft.AboutFragment;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.google.gson.JsonObject;

/** The settings screen in its row layout; every row click goes to onViewClicked. */
public class MySettingMainActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate.
     */
    ImageView ivUserLogo;
    TextView tvNickname;
    TextView tvUserid;
    TextView tvRealname;
    TextView tvWeixinNumber;
    TextView tvVersionValue;
    TextView tvCacheValue;
    RelativeLayout rlSettingIp;
    RelativeLayout rl_userid;
    View rl_userid_line;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mysettingmainactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("设置");
        // These two values are set once; the cache size is re-read only after the clear button.
        tvVersionValue.setText(AppUtils.getVerName(this));
        tvCacheValue.setText(SettingActions.cacheSize(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showUserInfo();
    }

    private void showUserInfo() {
        JsonObject info = SettingActions.userInfo(this);
        // A missing USERID falls back to "", which hides the user id row.
        String userId = String.valueOf(SharedPreferencesUtils.get(this, "USERID", ""));
        rl_userid.setVisibility(TextUtils.isEmpty(userId) ? View.GONE : View.VISIBLE);
        // The divider mirrors the id row, so no divider is left without its row.
        rl_userid_line.setVisibility(rl_userid.getVisibility());
        tvUserid.setText(userId);
        tvNickname.setText(SettingActions.value(info, "nickname"));
        tvRealname.setText(SettingActions.value(info, "realname"));
        tvWeixinNumber.setText(SettingActions.value(info, "wx_number"));
        String avatar = SettingActions.value(info, "avatar");
        // When there is no avatar, the image view keeps whatever it already showed.
        if (!TextUtils.isEmpty(avatar)) Glide.with(this).load(avatar).into(ivUserLogo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WeixNumberActivity answers 2 on every exit, with an empty wx_number unless it saved one.
        if (resultCode == 2 && data != null && !TextUtils.isEmpty(data.getStringExtra("wx_number"))) {
            // onActivityResult runs before onResume, whose showUserInfo then sets this row again
            // from SettingActions.userInfo.
            tvWeixinNumber.setText(data.getStringExtra("wx_number"));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_setting_ip:
                startActivity(new Intent(this, SettingIpActivity.class));
                break;
            case R.id.rl_nickname:
                // showUserInfo is passed in so the rows refresh once the edit reports back.
                SettingActions.editNickname(this, this::showUserInfo);
                break;
            case R.id.rl_realname:
                SettingActions.editRealname(this, this::showUserInfo);
                break;
            case R.id.rl_address:
                SettingActions.openH5(this, "/address");
                break;
            case R.id.rl_accountnumber:
                startActivity(new Intent(this, MyAccountnumberSafeActivity.class));
                break;
            case R.id.rl_weixin:
                // Request code 1 is never checked; onActivityResult looks only at the result code
                // 2 and the returned number.
                startActivityForResult(new Intent(this, WeixNumberActivity.class), 1);
                break;
            case R.id.rl_notice:
                SettingActions.notificationSettings(this);
                break;
            case R.id.rl_privacy:
                startActivity(new Intent(this, PrivacySettingsActivity.class));
                break;
            case R.id.rl_feedback:
                SettingActions.openH5(this, "/feedback");
                break;
            case R.id.rl_version:
                Intent intent = new Intent(this, FragmentHostActivity.class);
                intent.putExtra("fragment", AboutFragment.class.getName());
                startActivity(intent);
                break;
            case R.id.tv_clear:
                SettingActions.clearCache(this);
                // The size is measured again after clearing so the row shows what is left.
                tvCacheValue.setText(SettingActions.cacheSize(this));
                break;
            case R.id.exit_login:
                SettingActions.logout(this);
                break;
        }
    }
}
