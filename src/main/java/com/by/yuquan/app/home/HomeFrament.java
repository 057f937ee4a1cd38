/*
 * Drives a home tab fragment that builds its page body from configuration held in AppApplication,
 * refreshes account and message state on each resume, and reacts to clipboard text. On each resume
 * it fetches Taobao authorization flags, the scrolling bottom notice and message counts, and then
 * checks the clipboard. Each network callback posts back through a Handler created in
 * onViewCreated before it touches any view. Message totals are compared with per-type totals saved
 * in SharedPreferences, and the result is broadcast on EventBus; the fragment itself listens on
 * EventBus for background colour changes. Clipboard text is sent to the server, which decides
 * whether to show a search dialog that opens HomeMainSearchActivity for a chosen platform.
 */
package com.by.yuquan.app.home;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.baichuan.BaiChuanUtils;
import com.by.yuquan.app.base.dialog.IntelligentSearchDialog;
import com.by.yuquan.app.base.dialog.TaoBaoQuanDaoDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.component.util.AutoCreateView;
import com.by.yuquan.app.home.search.HomeMainSearchActivity;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.service.MessageService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.internal.LinkedTreeMap;
import com.superluo.textbannerlibrary.ITextBannerItemClickListener;
import com.superluo.textbannerlibrary.TextBannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFrament extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_tb_authorization)
    TextView tvTbAuthorization;
    @BindView(R.id.rl_taobao_authorization)
    RelativeLayout rlTaobaoAuthorization;
    @BindView(R.id.content_layout)
    public  LinearLayout group;
    @BindView(R.id.home_parent_layout)
    public FrameLayout home_parent_layout;
    @BindView(R.id.ll_other_message)
    LinearLayout llOtherMessage;
    @BindView(R.id.tbv_textbanner)
    TextBannerView tbvTextbanner;
    private String TAG = "HomeFrament";
    /**
     * Created on the main thread in onViewCreated, so posted runnables run on the main looper. The
     * requests started in onResume depend on onViewCreated having run first, because their
     * callbacks post through this handler.
     */
    private Handler handler;
    //淘宝联盟账户开关
    private Integer if_open;
    //淘宝账户授权开关
    private Integer  if_auth_taobao;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_* attributes are not applied from a
        // container. The view and the unbinder are stored in fields inherited from BaseFragment.
        mView = inflater.inflate(R.layout.homeframent_layout, null);
        // Binding fills the @BindView fields and click handlers through HomeFrament_ViewBinding;
        // every bound field is null until this runs.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers so that onUserEvent receives posted Message events on the main thread.
        EventBus.getDefault().register(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handler = new Handler();
        // Builds the page body once per view creation, either from the full home layout config or
        // from the single-list fallback.
        createAutoView();
    }




    @Override
    public void onResume() {
        super.onResume();
        // These refreshes run on every resume, so returning to the tab re-reads authorization,
        // notice and message state. checkClipBoard is last and defers its own work with a post.
        requestTbAuth();
        requestOtherMessage();
        // Started here and stopped in onStop, so the text banner animates only between those two
        // calls.
        tbvTextbanner.startViewAnimator();
        requestMessageNumData();
        checkClipBoard();
    }

    @Override
    public void onStop() {
        super.onStop();
        tbvTextbanner.stopViewAnimator();

    }

    private void requestMessageNumData() {
        // A missing token falls back to the empty-string default, which skips the request
        // entirely.
        String token = String.valueOf(SharedPreferencesUtils.get(getContext(), "TOKEN", ""));
        if (!TextUtils.isEmpty(token))
        MessageService.getInstance(getContext()).getMsgList(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {

            @Override
            public void success(HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // data is expected to be a list of maps carrying type and all_total. A
                            // cast or parse failure is caught, and then no event is posted.
                            List<HashMap> list = (List<HashMap>) msg.get("data");
                            // Posts a Message with what 87 to EventBus. obj is 1 when some type
                            // has a newer total than the stored one, and 2 otherwise, so every
                            // successful load produces one of the two answers.
                            if (getIsHaveNewMessage(list)){
                                Message msgNotifi = new Message();
                                msgNotifi.obj = 1;
                                msgNotifi.what = 87;
                                EventBus.getDefault().post(msgNotifi);
                            }else {
                                Message msgNotifi = new Message();
                                msgNotifi.obj = 2;
                                msgNotifi.what = 87;
                                EventBus.getDefault().post(msgNotifi);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap msg) {

            }
        }, this));
    }

    //是否有新消息
    private boolean getIsHaveNewMessage(List<HashMap> list) {
        // Returns true at the first type whose server all_total exceeds the count saved under
        // sys_msg_key plus that type; the saved count defaults to 0 when absent. For example,
        // stored 5 and all_total 7 give 2 > 0, so the result is true. A null or empty list means
        // no new messages. It only reads the stored counts and never updates them.
        if (null == list || list.size() <= 0) return false;
        for (int i = 0; i < list.size(); i++) {
           HashMap hashMap = list.get(i);
            String type = String.valueOf(hashMap.get("type"));
            //历史接口时产生记录的最大值:根据类型
            int currentNumlocal = Integer.valueOf(String.valueOf(SharedPreferencesUtils.get(getContext(), "sys_msg_key" + type, 0)));
            //最新值
            int currentNum = Integer.parseInt(String.valueOf(hashMap.get("all_total")));
            if (currentNum - currentNumlocal > 0) return  true;

        }
        return false;
    }
    /*
     * 底部消息的点击
     * */
    private void requestClickMessage(){
        // Only reports the dismissal of the bottom notice to the server; both outcomes are
        // ignored.
        GoodService.getInstance(getContext()).clickBottomMessage(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap success) {

            }

            @Override
            public void fail(HashMap msg) {

            }
        });
    }

    //请求底部滚动消息
    private void requestOtherMessage() {
        // Unlike the authorization and message requests, this one is sent whether or not a token
        // is saved.
        GoodService.getInstance(getContext()).getBottomMessage(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (null != success) {
                                HashMap hashMap = (HashMap) success.get("data");
                                //展示或者隐藏
                                if (Boolean.parseBoolean(String.valueOf(hashMap.get("type")))) {
                                    llOtherMessage.setVisibility(View.GONE);
                                } else {
                                    llOtherMessage.setVisibility(View.VISIBLE);
                                    ArrayList lists = (ArrayList) hashMap.get("content");
                                    // The content list is passed as a raw ArrayList, and taps on
                                    // banner items do nothing.
                                    tbvTextbanner.setDatas(lists);
                                    tbvTextbanner.setItemOnClickListener(new ITextBannerItemClickListener() {
                                        @Override
                                        public void onItemClick(String text, int position) {
                                        }
                                    });
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void fail(HashMap msg) {
               handler.post(new Runnable() {
                   @Override
                   public void run() {

                   }
               });
            }

        });
    }


    /*
     * 展示淘宝授权信息
     * */
    private void requestTbAuth() {
        // Same token gate as requestMessageNumData: an empty token hides the bar without a
        // request.
        String token = String.valueOf(SharedPreferencesUtils.get(getContext(), "TOKEN", ""));
        if (!TextUtils.isEmpty(token)){
            GoodService.getInstance(getContext()).getTbAuth(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap msg) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != msg)
                                try {
                                    HashMap userMap = (HashMap) msg.get("data");
                                    if (null != userMap && userMap.size() > 0) {
                                        // Both flags are cast to String before parsing, so the
                                        // server must send them as numeric strings. If if_open
                                        // fails to parse, the exception is caught before OAUTHURL
                                        // and TBAUTH are written.
                                        if_open = Integer.valueOf((String) userMap.get("if_open"));
                                        if_auth_taobao = Integer.valueOf((String) userMap.get("if_auth_taobao"));
                                        // Kept globally because taobaorenzheng passes it to the
                                        // Baichuan auth call when the user confirms.
                                        AppApplication.OAUTHURL = String.valueOf(userMap.get("oauthUrl"));
                                        SharedPreferencesUtils.put(getContext(), "TBAUTH", if_auth_taobao);
                                        // The authorization bar shows only when both flags are
                                        // exactly 1; for example, if_open 1 with if_auth_taobao 0
                                        // hides it.
                                        if (if_open == 1 && if_auth_taobao == 1) {
                                            rlTaobaoAuthorization.setVisibility(View.VISIBLE);
                                        } else {
                                            rlTaobaoAuthorization.setVisibility(View.GONE);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                        }
                    });

                }

                @Override
                public void fail(HashMap msg) {

                }
            }, this));
        }else {
            rlTaobaoAuthorization.setVisibility(View.GONE);
        }

    }

    /*
     * 动态加载sratview
     * */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void createAutoView() {
        // With the full home config present, AutoCreateView builds every section into group, with
        // page value 2 and this fragment as host. Otherwise, only one goods list fragment is
        // shown.
        if (null != AppApplication.HOMEN_CONTENT) {
            AutoCreateView autoCreateView = new AutoCreateView(getContext(), group);
            autoCreateView.setFrompage(2);
            autoCreateView.setBaseFragment(this);
            autoCreateView.createView(AppApplication.HOMEN_CONTENT);
        } else {
            // The fallback layout is inflated here but added to group only when
            // HOMEN_CHILD_CONTENT is set. With neither config loaded, nothing is added.
            View inflate = getLayoutInflater().inflate(R.layout.homenullviewpagerlist_layout, null);
            LinkedTreeMap listBean = null;
            int whereType = 0;//1.秒杀，2排行榜 ，0：其他
            if (null != AppApplication.HOMEN_CHILD_CONTENT) {
                for (int i = 0; i < AppApplication.HOMEN_CHILD_CONTENT.size(); i++) {
                    LinkedTreeMap bean = (LinkedTreeMap) AppApplication.HOMEN_CHILD_CONTENT.get(i);
                    LinkedTreeMap listBeanParms = (LinkedTreeMap) bean.get("params");
                    String styleName = String.valueOf(listBeanParms.get("style"));
                    // Scans the child entries in order and stops at the first match. A miaosha
                    // entry with style "1" gives whereType 1, and an edit-goods-list entry gives
                    // 2.
                    if ("edit-goods-miaosha".equals(String.valueOf(bean.get("name")))&&"1"
.equals(styleName)) {
                        whereType = 1;
                        listBean = bean;
                        break;
                    }else if ("edit-goods-list".equals(String.valueOf(bean.get("name")))){
                        whereType = 2;
                        listBean = bean;
                        break;
                    }
                }
                // rankType is the second underscore-separated part of the type query parameter in
                // the matched entry's link url. For example, type=rank_3 gives "3", while
                // type=rank or no parameter keeps "0". With no match, listBean is null, the lookup
                // throws inside the try, and rankType stays "0".
                String rankType = "0";
                try {
                    LinkedTreeMap params = (LinkedTreeMap) listBean.get("params");
                    if (null != params) {
                        LinkedTreeMap link = (LinkedTreeMap) params.get("link");
                        Uri uri = Uri.parse(String.valueOf(link.get("url")));
                        String rankTypeStr = uri.getQueryParameter("type");
                        if (!TextUtils.isEmpty(rankTypeStr)){
                            String[] dataType = rankTypeStr.split("_");
                            if (dataType.length > 1) {
                                rankType = dataType[1];
                            }
                        }
                    }
                } catch (Exception e) {
                }
                BaseFragment listFragment;
                //以判断是否是秒杀和排行榜
                switch (whereType) {
                    case 1:
                        HomeIndex_miaoshaFrament fragmentMiaosha = new HomeIndex_miaoshaFrament(rankType, null);
                        fragmentMiaosha.setStateBar(0);
                        listFragment = fragmentMiaosha;
                        break;
                    case 2:
                        listFragment = new HomeIndex_listFrament(rankType, null);
                        break;
                    default:
                        listFragment = new HomeIndex_listFrament(rankType, null);
                        break;
                }
                // Added through the activity's fragment manager, not the child manager, into the
                // home_no_pager_fragment container.
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.home_no_pager_fragment, listFragment).commit();
                group.addView(inflate);
                }
        }

    }


    /*
    * eventbus的监听
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Message msg) {
        // Only what 0 is handled. obj is turned into a string and parsed as an int colour, so it
        // must be a decimal integer, for example -1; any other form throws. The null check covers
        // events that arrive while the bound field is null.
        if (msg.what == 0){
            if (null != home_parent_layout)
            home_parent_layout.setBackgroundColor(Integer.valueOf(String.valueOf(msg.obj)));
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onClick(View v) {
        // Only the search box id opens HomeMainSearchActivity; other ids are ignored.
        switch (v.getId()) {
            case R.id.home_search_edt:
                startActivity(new Intent(getActivity(), HomeMainSearchActivity.class));
                break;
        }
    }

    @OnClick(R.id.tv_tb_authorization)
    public void onViewClicked() {
        // Continues only when ClickUtils.isFastClick returns true; otherwise the tap is dropped.
        if (!ClickUtils.isFastClick()) return;
        taobaorenzheng();
    }

    @OnClick(R.id.tv_other_message_right)
    public void onBottomMessageClicked() {
        // The bar is hidden locally before the server is told, so it disappears even if the report
        // fails.
        if (!ClickUtils.isFastClick()) return;
        llOtherMessage.setVisibility(View.GONE);
        requestClickMessage();
    }

    public void taobaorenzheng() {
        // Without a bound mobile number, the user is sent to bind one first. The Taobao
        // authorization dialog appears only when a number exists.
        String mobValue = UserInfoUtils.getInstance(getContext()).getMobile();
        if (TextUtils.isEmpty(mobValue)) {
            ToastUtils.showCenter(getContext(), "您还未绑定手机号，设置后才可以完成操作，赶快去设置吧~");
            boolean checkVerifyEnable = JVerificationInterface.checkVerifyEnable(getContext());//判断当前网络环境是否支持认证
            // The mobile login screen opens in bind mode with isAllowJump false in three cases:
            // carrier verification is unavailable, no user config is loaded, or PHONE_LOGIN_MODE
            // is neither "1" nor "2". In every other case, JPush binding runs with the stored
            // token.
            if (!checkVerifyEnable || AppApplication.USER_CONFIG == null || (!"1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) && !"2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
                //不支持一键登录 的页面
                Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
                intent.putExtra("isAllowJump", false);
                intent.putExtra("isBind", true);
                startActivity(intent);
            } else {        //支持一键登录
                JpushLoginUtils.getInstance(getContext()).bindPhone_jpush("", UserInfoUtils.getInstance(getContext()).getToken());
            }
        } else {
            String strs = "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。";
            TaoBaoQuanDaoDialog dao = new TaoBaoQuanDaoDialog(getContext(), R.style.dialog,
                    strs,
                    new TaoBaoQuanDaoDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // Only a confirm hides the authorization bar and starts Baichuan
                            // authorization with the URL saved by requestTbAuth; closing without
                            // confirming leaves the bar visible.
                            if (confirm) {
                                rlTaobaoAuthorization.setVisibility(View.GONE);
                                BaiChuanUtils.getInstance(getActivity()).auth(AppApplication.OAUTHURL);
                            }
                        }
                    });
            dao.setTitle("淘宝渠道认证").show();
        }
    }

    /**
     * 检测剪切板
     */
    private void checkClipBoard() {

        try {
            // Posted to the decor view so the clipboard is read on a later main-loop pass. The
            // catch covers only the scheduling, not the runnable body.
            getActivity().getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cm.hasPrimaryClip()) {
                        final ClipData cd = cm.getPrimaryClip();
                        if (cd.getItemCount() > 0) {
                            CharSequence text = cd.getItemAt(0).coerceToText(getContext());
                            if (null != text) {
                                String data = String.valueOf(text);
                                if (TextUtils.isEmpty(data)) return;
                                // IS_ON_FRONT gates the lookup and is reset here, so repeated
                                // resumes send the clipboard text once until the flag is set true
                                // again.
                                if (AppApplication.IS_ON_FRONT) {
                                    requestIntelligentSearch(data);
                                    AppApplication.IS_ON_FRONT = false;
                                }
                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 请求智能搜索口令
     */
    private void requestIntelligentSearch(final String clipboard) {
        // The server decides through istanchuang whether to show the dialog, and through isqingchu
        // whether to clear the clipboard.
        GoodService.getInstance(getContext()).getTanChuang(clipboard, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HashMap hashMap = (HashMap) success.get("data");
                            String istanchuang = String.valueOf(hashMap.get("istanchuang"));
                            String isqingchu = String.valueOf(hashMap.get("isqingchu"));
                            // With istanchuang "1" the dialog is shown, and isqingchu "1" also
                            // clears the clipboard. Any other istanchuang value does nothing.
                            if ("1".equals(istanchuang)) {
                                showIntelligentSearchDialog(clipboard);
                                if ("1".equals(isqingchu)) {
                                    clearClipboard();
                                }
                            }
                        } catch (Exception e) {
                            // A malformed response is handled like a request failure: the dialog
                            // is shown and the clipboard is cleared unconditionally.
                            showIntelligentSearchDialog(clipboard);
                            clearClipboard();
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showIntelligentSearchDialog(clipboard);
                        clearClipboard();
                    }
                });
            }
        });
    }

    /**
     * 智能搜索dialog
     */
    private void showIntelligentSearchDialog(final String clipboard) {
        IntelligentSearchDialog dao = new IntelligentSearchDialog(getActivity(), R.style.dialog, clipboard,
                new IntelligentSearchDialog.OnJumpListener() {
                    @Override
                    public void onClick(Dialog dialog, String clip, String platform) {
                        Intent intent = new Intent(getActivity(), HomeMainSearchActivity.class);
                        intent.putExtra("keywork", clip);
                        // Maps the chosen platform to the search type extra: TB gives 0, JD gives
                        // 1 and PDD gives 2. Any other platform starts nothing. The clipboard text
                        // travels in the keywork extra.
                        switch (platform) {
                            case "TB":
                                intent.putExtra("type", 0);
                                startActivity(intent);
                                break;
                            case "PDD":
                                intent.putExtra("type", 2);
                                startActivity(intent);
                                break;
                            case "JD":
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                break;
                        }
                    }
                });
        dao.show();
    }

    /**
     * 清空剪切板
     */
    public void clearClipboard() {
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            try {
                // Sets the current clip again and then replaces it with null text; failures are
                // only logged.
                cm.setPrimaryClip(cm.getPrimaryClip());
                cm.setText(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
