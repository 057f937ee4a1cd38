/*
 * Shows a splash advertisement while a loading dialog covers the wait, then moves on to
 * MainTabAcitivity. ConfigService.getAdInfo supplies the image, link and display time. Each
 * callback posts its work to the handler created in initView, so view, dialog and navigation
 * changes run on that thread. On success Glide loads the image and a delayed runnable leaves after
 * the configured seconds; a tap on the image (when the link is non-empty) or on the skip text
 * leaves sooner. A failed request toasts its message and leaves at once, as does any exception
 * while reading the data.
 */
package com.by.yuquan.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;

@Deprecated
public class SplashAdvertisementActivity extends BaseActivity {
    /**
     * Created in initView; receives both request callbacks and the delayed exit, and is emptied in
     * onDestroy.
     */
    private Handler handler;
    /**
     * Dismissed on the success, failure and exception paths and again in onDestroy; each dismiss
     * first checks that it is still showing.
     */
    private LoadingDialog loadingDialog;

    /**
     * Binding gives it a debounced listener that calls onViewClicked; a non-empty ad link later
     * replaces that listener with the lambda in requestData.
     */
    @BindView(R.id.iv_bg)
    GifImageView ivBg;
    @BindView(R.id.tv_jump)
    TextView tvJump;

    /**
     * Order matters: the layout must be set before ButterKnife.bind fills ivBg and tvJump. The
     * handler must exist before requestData, because the callbacks post to it.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ad_layout);
        // Shown before the request starts so the wait for ad data is covered.
        loadingDialog = new LoadingDialog(this, R.style.common_dialog);
        loadingDialog.show();
        // The returned Unbinder goes into the inherited unbinder field; binding also installs the
        // debounced click listeners on both views.
        unbinder = ButterKnife.bind(this);
        initView();
        dealData();
    }

    private void initView() {
        handler = new Handler();
    }

    private void dealData() {
        requestData();
    }

    private void requestData() {
        // Both callbacks only post to handler rather than touching views directly.
        ConfigService.getInstance(this).getAdInfo(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap success) {
               handler.post(new Runnable() {
                   @Override
                   public void run() {
                       try{
                           // A missing "data", an unparseable time or any other throw lands in the
                           // catch, which goes on to MainTabAcitivity at once.
                           HashMap<String, Object> data = (HashMap<String, Object>) success.get("data");
                           final String app_ad_img = String.valueOf(data.get("app_ad_img"));
                           final String app_ad_url = String.valueOf(data.get("app_ad_url"));
                           // For example a stored 5 or "5" parses to 5, giving a 5000 ms delay
                           // below.
                           final int app_ad_time = Integer.valueOf(String.valueOf(data.get("app_ad_time")));
                           // RESOURCE keeps the decoded, transformed image in the disk cache, and
                           // thumbnail(0.5f) shows a half-size load first while the full image
                           // arrives.
                           RequestOptions mRequestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
                           Glide.with(SplashAdvertisementActivity.this).load(app_ad_img).thumbnail(0.5f)
                                   .apply(mRequestOptions).into(ivBg);
                           // This listener replaces the one set by binding, so once a link is
                           // present onViewClicked no longer receives image taps.
                           if (!TextUtils.isEmpty(app_ad_url)){
                               ivBg.setOnClickListener(view ->{
                                   // The tap goes ahead only when ClickUtils.isFastClick returns
                                   // true; otherwise it is ignored.
                                   if(!ClickUtils.isFastClick()){
                                       return;
                                   }
                                   // The main tab is started first, then the link map is handed to
                                   // ActivityManager.startActivity, and the splash finishes.
                                   Intent intent = new Intent(SplashAdvertisementActivity.this, MainTabAcitivity.class);
                                   startActivity(intent);
                                   LinkedTreeMap link = new LinkedTreeMap();
                                   link.put("url",app_ad_url);
                                   ActivityManager.getInstance().startActivity(SplashAdvertisementActivity.this, link);
                                   finish();
                                   handler.removeMessages(0);
                               });

                           }
                           // Falls back to 2 seconds when no display time is configured
                           int time = app_ad_time == 0 ? 2 : app_ad_time;
                           // With app_ad_time 3 the move to MainTabAcitivity runs after 3 * 1000 =
                           // 3000 ms; with 0 it runs after 2000 ms.
                           handler.postDelayed(new Runnable() {
                               @Override
                               public void run() {
                                   Intent intent = new Intent(SplashAdvertisementActivity.this, MainTabAcitivity.class);
                                   startActivity(intent);
                                   finish();
                               }
                           }, time * 1000);
                           // Dismissed only after the image load and the timer are set up, so the
                           // dialog stays until the splash is ready.
                           if (loadingDialog != null && loadingDialog.isShowing()) {
                               loadingDialog.dismiss();
                           }
                       }catch (Exception e){
                           if (loadingDialog != null && loadingDialog.isShowing()) {
                               loadingDialog.dismiss();
                           }
                           e.printStackTrace();
                           startActivity(new Intent(SplashAdvertisementActivity.this, MainTabAcitivity.class));
                           finish();
                       }
                   }
               });
           }

            @Override
            public void fail(HashMap error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // The toast shows the msg value from the error map before navigation
                        // proceeds as on the timer path.
                        ToastUtils.show(SplashAdvertisementActivity.this, String.valueOf(error.get("msg")));
                        Intent intent = new Intent(SplashAdvertisementActivity.this, MainTabAcitivity.class);
                        startActivity(intent);
                        finish();
                    }
                });

            }
        });
    }

    @OnClick({R.id.iv_bg, R.id.tv_jump})
    public void onViewClicked(View view) {
        // An image tap reaches here only when no ad link was set, and then does nothing; the skip
        // text leaves at once.
        switch (view.getId()) {
            case R.id.iv_bg:
                break;
            case R.id.tv_jump:
                startActivity(new Intent(this, MainTabAcitivity.class));
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from staying attached to a destroyed activity window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Clearing all callbacks cancels the pending delayed exit, so it cannot start
        // MainTabAcitivity again after a tap or skip has already left.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Left empty so the back key cannot close the splash; it leaves only by the timer, a tap, the
     * skip text, a failure or an exception.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so Activity's default key handling is skipped.
        return false;
    }
}
