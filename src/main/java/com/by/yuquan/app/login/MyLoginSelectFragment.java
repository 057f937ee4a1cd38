/*
 * Shows the login choice screen, which offers a WeChat button and a phone button; both are blocked
 * until the agreement checkbox is ticked. If WeChat is not installed, it goes straight to
 * MyLoginMobileActivity instead. A WeChat tap sends an auth request and sets isWeiXinLogining.
 * WXEntryActivity then leaves the response and code in static fields, and onResume reads them and
 * exchanges the code through LoginService. On success the session is saved to SharedPreferences,
 * IM and push are set up, and the user is sent to phone binding when needed before the host
 * activity is finished.
 */
package com.by.yuquan.app.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.myselft.AboutAgreementActivity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.wxapi.WXEntryActivity;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.qcloud.tim.demo.utils.ImInitUtli;
import com.xu.my_library.Tools;

import java.util.ArrayList;
import java.util.HashMap;

public class MyLoginSelectFragment extends BaseFragment {
    /**
     * Created in initView, which runs from onViewCreated on the main thread, so posting to it
     * moves the WeChat login success work onto that thread.
     */
    private Handler handler;
    @BindView(R.id.rl_phone_login)
    RelativeLayout rlPhoneLogin;
    @BindView(R.id.rl_wx_login)
    RelativeLayout rlWxLogin;
    @BindView(R.id.cb_login_check)
    CheckBox cbLoginCheck;
    @BindView(R.id.tv_login_check)
    TextView tvLoginCheck;
    @BindView(R.id.tv_yhxy)
    TextView tvYhxy;
    @BindView(R.id.tv_ysxy)
    TextView tvYsxy;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_login_bottom_text)
    TextView tvLoginBottomText;
    @BindView(R.id.ll_login_bottom)
    LinearLayout ll_login_bottom;
    @BindView(R.id.other_login_layout)
    LinearLayout other_login_layout;
    /**
     * Time of the last accepted phone tap, for the 1000 ms repeat-tap guard; starting at 0 lets
     * the first tap always pass.
     */
    private long mLastPhoneClickTime = 0;
    /**
     * Same repeat-tap guard as mLastPhoneClickTime, but for the WeChat button.
     */
    private long mLastWxClickTime = 0;
    /**
     * True while the WeChat button is the one shown; phoneLogin flips it and swaps the visible
     * button.
     */
    private boolean isWxLogin = true;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params from XML are not applied; the
        // ButterKnife binder is kept in the inherited unbinder field.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_login_select_layout_new, null);
        unbinder = ButterKnife.bind(this, view);
        isWeiXinLogining = false;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Points the shared JpushLoginUtils instance at this fragment's current context before any
        // one-tap login or binding call uses it.
        JpushLoginUtils.getInstance(getContext()).resetContext(getContext());
        initView();
        dealData();
    }

    private void initView() {
        handler = new Handler();
        // A config value of IS_PHONE_LOGIN "0" hides the bottom switch link; INVISIBLE keeps its
        // space in the layout.
        if (AppApplication.USER_CONFIG != null && "0".equals(AppApplication.USER_CONFIG.get("IS_PHONE_LOGIN"))) {
            ll_login_bottom.setVisibility(View.INVISIBLE);
        }
        // The stored value is passed through String.valueOf, so "1" matches whatever type was
        // saved; the default "0" leaves the box unticked.
        if ("1".equals(String.valueOf(SharedPreferencesUtils.get(getContext(), "isAgree", "0")))) {
            cbLoginCheck.setChecked(true);
        }
        // Without the WeChat package there is no WeChat option, so it opens mobile login with
        // isBind false and finishes the host activity; dealData still runs afterwards on this
        // fragment.
        boolean appAvilible = Tools.isAppAvilible(getContext(), "com.tencent.mm");
        if (!appAvilible) { //微信没安装的时候,直接进入手机号登录
            Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
            intent.putExtra("isAllowJump", false);
            intent.putExtra("isBind", false);
            startActivity(intent);
            if (getActivity() != null) getActivity().finish();
        }
    }

    private void dealData() {
        // The default logo is set first; a non-empty DENGLU_LOGO preference replaces it with ivBg
        // sized to a square of the screen width, for example 1080 by 1080 on a 1080 px wide
        // display.
        ImageUtils.setBigImgBackground(getContext(), ivLogo, R.mipmap.logo);
        String dengluLogoStr = String.valueOf(SharedPreferencesUtils.get(getContext(), "DENGLU_LOGO", ""));
        if (!TextUtils.isEmpty(dengluLogoStr)) {
            ivLogo.setVisibility(View.GONE);
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams ivBgLp = ivBg.getLayoutParams();
            ivBgLp.width = width;
            ivBgLp.height = width;
            ivBg.setLayoutParams(ivBgLp);
            // A value containing "http" is loaded as a full URL; anything else is treated as a
            // path and appended to BASEURL.
            if (dengluLogoStr.contains("http")) {
                Glide.with(getContext())
                        .load(dengluLogoStr)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivBg);
            } else {
                Glide.with(getContext())
                        .load(Url.getInstance().BASEURL + dengluLogoStr)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivBg);
            }
        }
    }

    /**
     * True from sending the WeChat auth request until the login result arrives or the screen
     * resumes without a code; while true, WeChat taps are ignored.
     */
    private boolean isWeiXinLogining = false;
    /**
     * onResume picks up the result WXEntryActivity left in static fields. It exchanges the code
     * only when the response is a SENDAUTH reply with ERR_OK and the code is not empty; otherwise
     * it clears isWeiXinLogining so the button works again.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onResume() {
        //登陆微信登陆
        if (WXEntryActivity.resp != null && WXEntryActivity.resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && WXEntryActivity.resp.errCode == BaseResp.ErrCode.ERR_OK && !"".equals(WXEntryActivity.code)) {
            // The code is sent to the server; the listener is wrapped together with this fragment
            // in OnLoadLifefulListener.
            LoginService.getInstance(getContext()).myWxLogin(WXEntryActivity.code, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                @Override
                public void success(final HashMap msg) {
                    isWeiXinLogining = false;
                    // Only a server code of "0" is handled; any other code just clears the
                    // in-progress flag set above.
                    if ("0".equals(String.valueOf(msg.get("code")))) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    HashMap hm = (HashMap) msg.get("data");
                                    String mustBindMobile = String.valueOf(hm.get("mustBindMobile"));
                                    // When mustBindMobile is not "1", the session (user JSON,
                                    // token, uid, mobile) is stored and IM started now. When it is
                                    // "1", nothing is stored here and the token is instead handed
                                    // to the binding step below.
                                    if (!"1".equals(mustBindMobile)) {
                                        SharedPreferencesUtils.put(getContext(), "USERINFO", new Gson().toJson(hm));
                                        SharedPreferencesUtils.put(getContext(), "TOKEN", String.valueOf(hm.get("token")));
                                        SharedPreferencesUtils.put(getContext(), "USERID", String.valueOf(hm.get("uid")));
                                        SharedPreferencesUtils.put(getContext(), "MOBILE", String.valueOf(hm.get("mobile")));
                                        //================================IM初始化====start=====================
                                        try {
                                            // IM start-up errors are caught and printed so the
                                            // login flow still continues.
                                            ImInitUtli.getInstance(getActivity()).initBYIm();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        //================================IM初始化====end=====================
                                    }
                                    try {
                                        // String.valueOf turns a missing biz_id into "null", which
                                        // the check skips. A non-numeric value makes
                                        // Integer.valueOf throw, and the empty catch then leaves
                                        // BIZID unchanged.
                                        String biz_id = String.valueOf(hm.get("biz_id"));
                                        if (!TextUtils.isEmpty(biz_id) && !"null".equals(biz_id)) {
                                            Url.getInstance().BIZID = Integer.valueOf(biz_id);
                                            Url.getInstance().setAttributeValue();
                                        }
                                    } catch (Exception e) {
                                    }
                                    try {
                                        // Registers the server's push tags and sets the push alias
                                        // to the uid; a wrong type or a failure here is swallowed
                                        // so login still completes.
                                        ArrayList push_tags = (ArrayList) hm.get("push_tags");
                                        JpushLoginUtils.getInstance(getContext()).setJpushTags(push_tags);
                                        JpushLoginUtils.getInstance(getContext()).setAlias(String.valueOf(hm.get("uid")));
                                    } catch (Exception e) {
                                    }
                                    SharedPreferencesUtils.put(getContext(), "REFERRER", String.valueOf(hm.get("referrer")));
                                    String mobile = String.valueOf(hm.get("mobile"));
                                    String referrer = String.valueOf(hm.get("referrer"));
                                    // An empty mobile means the account needs a phone number. If
                                    // one-tap verification is available and PHONE_LOGIN_MODE is
                                    // "1" or "2", binding is handed to JpushLoginUtils and the
                                    // method returns without finishing the activity. Otherwise the
                                    // SMS screen opens with isBind true, and it also receives the
                                    // token as WxIntoToken when binding is mandatory.
                                    if (TextUtils.isEmpty(mobile)) { //如果手机号为空就走绑定手机号逻辑
                                        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(getActivity());
                                        if (verifyEnable && AppApplication.USER_CONFIG != null && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) || "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) { //jg快捷登录
                                            JpushLoginUtils.getInstance(getContext()).bindPhone_jpush(mustBindMobile, String.valueOf(hm.get("token")));
                                            return;
                                        }
                                        Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
                                        if (!"1".equals(mustBindMobile)) {
                                            intent.putExtra("isAllowJump", false);
                                        } else {
                                            intent.putExtra("isAllowJump", false);
                                            intent.putExtra("WxIntoToken", String.valueOf(hm.get("token")));
                                        }
                                        intent.putExtra("isBind", true);
                                        startActivity(intent);
                                    }
                                    // Invitation data is posted only when the session was stored
                                    // above; both callbacks ignore the result.
                                    if (!"1".equals(mustBindMobile)) {
                                        MySelfService.getInstance(getContext()).postInvitationData(new OnLoadListener<HashMap>() {
                                            @Override
                                            public void success(HashMap msg) {
                                            }

                                            @Override
                                            public void fail(HashMap msg) {
                                            }
                                        });
                                    }
                                    // Closes the login host once the session is stored or the
                                    // binding screen has been launched.
                                    getActivity().finish();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }
                }

                @Override
                public void fail(HashMap msg) {
                    // Clears the flag so the user can tap WeChat again after a failed exchange.
                    isWeiXinLogining = false;
                }
            }, this));
            // The code is cleared right after the request starts, so a later onResume, for example
            // on returning from an agreement page, does not resend it. The static resp is left as
            // it is, so this empty code is what blocks a repeat.
            WXEntryActivity.code = "";
        } else {
            // Back without a sign-in code (cancelled or denied in WeChat): the WeChat button works
            // again.
            isWeiXinLogining = false;
        }
        super.onResume();
    }

    /**
     * Handles every bound click. The checkbox itself is bound but matches no case, because a
     * CheckBox toggles on its own.
     */
    @OnClick({R.id.rl_phone_login, R.id.rl_wx_login, R.id.cb_login_check, R.id.tv_login_check
            , R.id.tv_yhxy, R.id.tv_ysxy, R.id.ll_login_bottom, R.id.iv_close})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_phone_login://手机号登录
                //防止快速点击的代码
                long phoneClickTime = System.currentTimeMillis();
                if (phoneClickTime - mLastPhoneClickTime > 1000) {
                    mLastPhoneClickTime = phoneClickTime;
                    if (!cbLoginCheck.isChecked()) {
                        Toast mToast = Toast.makeText(getContext(), "请先查看和同意《用户服务协议》和《隐私政策》", Toast.LENGTH_SHORT);
                        mToast.setGravity(Gravity.CENTER, 0, 0);
                        mToast.show();
                        return;
                    }
                    // PHONE_LOGIN_MODE "0" opens SMS login. "1" and "2" try one-tap login when the
                    // network supports it and otherwise fall back to SMS login. A missing config
                    // or any other value also opens SMS login. Every fallback finishes the host
                    // activity; the one-tap path leaves it open.
                    if (AppApplication.USER_CONFIG != null && "0".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))) { //0：短信验证
                        startActivity(new Intent(getContext(), MyLoginMobileActivity.class));
                        getActivity().finish();
                    } else if (AppApplication.USER_CONFIG != null && "1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))) { //1：一键登陆/短信验证
                        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(getActivity());
                        if (!verifyEnable) {
                            startActivity(new Intent(getContext(), MyLoginMobileActivity.class));
                            getActivity().finish();
                            Log.d("jpush", "当前网络环境不支持认证");
                            return;
                        }
                        JpushLoginUtils.getInstance(getContext()).login_jpush();
                    } else if (AppApplication.USER_CONFIG != null && "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))) { //一键登陆
                        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(getActivity());
                        if (!verifyEnable) {
                            startActivity(new Intent(getContext(), MyLoginMobileActivity.class));
                            getActivity().finish();
                            return;
                        }
                        JpushLoginUtils.getInstance(getContext()).login_jpush();
                    } else {
                        startActivity(new Intent(getContext(), MyLoginMobileActivity.class));
                        getActivity().finish();
                    }
                }
                break;
            case R.id.rl_wx_login:
                //微信登录
                if (!isWeiXinLogining) {
                    //防止快速点击的代码
                    long wxClickTime = System.currentTimeMillis();
                    if (wxClickTime - mLastWxClickTime > 1000) {
                        mLastWxClickTime = wxClickTime;
                        if (!cbLoginCheck.isChecked()) {
                            Toast mToast = Toast.makeText(getContext(), "请先查看和同意《用户服务协议》和《隐私政策》", Toast.LENGTH_SHORT);
                            mToast.setGravity(Gravity.CENTER, 0, 0);
                            mToast.show();
                            return;
                        }
                        if (!ShareUtils.getInstance(getContext()).isWeiXinAppInstall()) {
                            Toast mToast = Toast.makeText(getContext(), "未安装微信", Toast.LENGTH_SHORT);
                            mToast.setGravity(Gravity.CENTER, 0, 0);
                            mToast.show();
                            return;
                        }
                        isWeiXinLogining = true;
                        SendAuth.Req req = new SendAuth.Req();
                        // snsapi_userinfo asks WeChat for profile access. The fixed state string
                        // is echoed back by WeChat but is not checked anywhere in this class.
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_xb_live_state";
                        ShareUtils.getInstance(getContext()).getWxapi().sendReq(req);
                    }
                }
                break;
            case R.id.tv_login_check:
                // Tapping the label next to the checkbox toggles it as if the box were tapped.
                cbLoginCheck.setChecked(!cbLoginCheck.isChecked());
                break;
            case R.id.tv_yhxy:
                // Both agreement links open AboutAgreementActivity; the type extra, "2" here and
                // "1" below, selects which page it shows.
                intent = new Intent(getContext(), AboutAgreementActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.tv_ysxy:
                intent = new Intent(getContext(), AboutAgreementActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.iv_close:
                // Closing finishes the host activity; no login state is cleared here.
                getActivity().finish();
                break;
            case R.id.ll_login_bottom:
                phoneLogin();
                break;
        }
    }

    /**
     * Each tap flips between the WeChat and phone buttons and changes the link label to match. The
     * screen starts on WeChat, so the first tap shows the phone button and the second tap goes
     * back.
     */
    private void phoneLogin() {
        isWxLogin = !isWxLogin;
        tvLoginBottomText.setText(isWxLogin ? "其他登录方式" : "返回");
        if (isWxLogin) {
            rlPhoneLogin.setVisibility(View.GONE);
            rlWxLogin.setVisibility(View.VISIBLE);
        } else {
            rlWxLogin.setVisibility(View.GONE);
            rlPhoneLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Clears the flag so a new instance of the screen never starts out blocking WeChat taps.
        isWeiXinLogining = false;
        super.onDestroy();
    }

}
