/*
 * Shows the contact-support screen and fills it from a service call. onViewCreated builds a
 * Handler, then requests the support details through MySelfService. A successful reply with a
 * non-null data entry is posted to that Handler, which writes the service hours and the
 * service_weixin id into the labels. Tapping fuzhi or btn_goAdd copies that id to the clipboard
 * and launches the launcher activity named in copyAndGoWx. btn_goAdd and iv_closeWin also hide
 * rl_partA.
 */
package com.by.yuquan.app.myselft;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class CustomerServiceFragment extends BaseFragment {
    @BindView(R.id.service_time)
    public TextView service_time;
    @BindView(R.id.service_weixin)
    public TextView service_weixin;
    @BindView(R.id.riv_imageview)
    RoundImageView rivImageview;
    @BindView(R.id.iv_closeWin)
    ImageView ivCloseWin;
    @BindView(R.id.btn_goAdd)
    Button btnGoAdd;
    @BindView(R.id.rl_partA)
    RelativeLayout rlPartA;
    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.customerservicefragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Handler must exist before initData, because its success callback posts to it.
        initHandler();
        initView();
        initData();
    }

    private void initView() {
        setTitleName("联系客服");
    }

    @OnClick({R.id.fuzhi})
    public void fuzhi() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        copyAndGoWx();
    }

    @OnClick(R.id.iv_closeWin)
    public void onIvCloseWinClicked() {
        rlPartA.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_goAdd)
    public void onBtnGoAddClicked() {
        // Only a true result from ClickUtils.isFastClick lets the copy and launch run;
        // onIvCloseWinClicked has no such gate.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        copyAndGoWx();
        rlPartA.setVisibility(View.GONE);
    }

    private void copyAndGoWx() {
        ClipboardManager cm = (ClipboardManager) this.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the label text as last shown. If the reply has not arrived yet, this is whatever
        // text the layout holds.
        cm.setPrimaryClip(ClipData.newPlainText("text", service_weixin.getText().toString()));
        Intent intent = new Intent();
        //用ComponentName 要传一个包运行环境和要跳转的activity的路径
        ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK starts the target in its own task rather than on top of this app's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cn);
        // The clipboard is written first, so the id stays copied even when this launch throws
        // ActivityNotFoundException because the component is absent.
        startActivity(intent);
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Runs on the Looper of the thread that created the view, so the label writes
                // happen there even if the service reply arrives on another thread.
                switch (msg.what) {
                    case 0:
                        HashMap map = (HashMap) msg.obj;
                        // String.valueOf turns a missing key into the text "null". With openday
                        // Mon-Fri and opentime 9:00-18:00, the time label reads 服务时间：Mon-Fri
                        // 9:00-18:00.
                        final String openday = String.valueOf(map.get("openday"));
                        final String opentime = String.valueOf(map.get("opentime"));
                        final String wx = String.valueOf(map.get("wechat"));
                        service_time.setText("服务时间：" + openday + " " + opentime);
                        service_weixin.setText(wx);
                        break;
                }
                return false;
            }
        });
    }

    private void initData() {
        MySelfService.getInstance(getContext())
                .user_service_qrcode(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap hash) {
                        // A reply with no data entry is dropped, and fail does nothing, so in both
                        // cases the labels keep their layout text.
                        if (hash.get("data") != null) {
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = hash.get("data");
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void fail(HashMap hash) {

                    }
                }, this));
    }

}
