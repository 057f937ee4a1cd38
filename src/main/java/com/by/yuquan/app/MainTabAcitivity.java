/*
 * Entry screen that fetches the app config once and stores its parts in AppApplication's static
 * fields. Only after that does it put HomeFrament in the content area, so the home screen reads
 * filled config. Answers arrive through a listener tied to this screen's life and are posted to
 * the main thread. Success and failure both end in showHome. EventBus delivers what-87 messages
 * that toggle the message dot; the screen registers in onCreate and unregisters in onDestroy.
 */
package com.by.yuquan.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;

import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.home.HomeFrament;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The main screen: loads the app config (user config, home modules, home child modules) into
 * AppApplication, then shows HomeFrament; HomeFrament's what-87 message shows or hides the
 * new-message dot.
 */
public class MainTabAcitivity extends BaseActivity {
    private Handler handler;
    private View messageDot;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab_layout);
        messageDot = findViewById(R.id.message_dot);
        // Created on the main thread, so posts through it run there.
        handler = new Handler();
        EventBus.getDefault().register(this);
        // On recreation the fragment manager restores HomeFrament itself, so the config is not
        // fetched again and no second fragment is added.
        if (savedInstanceState == null) loadConfig();
    }

    private void loadConfig() {
        // Wrapped with this activity as the Lifeful whose isAlive check comes from BaseActivity.
        ConfigService.getInstance(this).getAppConfig(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                // The callback's thread is not fixed here, so the work is posted to the
                // main-thread handler.
                handler.post(() -> {
                    try {
                        HashMap data = (HashMap) result.get("data");
                        Gson gson = new Gson();
                        AppApplication.USER_CONFIG = (HashMap) data.get("user_config");
                        // The round trip through JSON turns the "home" value, whatever list type
                        // it arrived as, into an ArrayList. A missing entry leaves the field null.
                        AppApplication.HOMEN_CONTENT = data.get("home") == null ? null
                                : gson.fromJson(gson.toJson(data.get("home")), ArrayList.class);
                        AppApplication.HOMEN_CHILD_CONTENT = data.get("home_child") == null ? null
                                : gson.fromJson(gson.toJson(data.get("home_child")), ArrayList.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even when parsing threw, so the home screen always appears. Fields set
                    // before the failure keep their new values.
                    showHome();
                });
            }

            @Override
            public void fail(HashMap msg) {
                // A failed load still shows home, with the static config left as it was.
                handler.post(() -> showHome());
            }
        }, this));
    }

    private void showHome() {
        // commitAllowingStateLoss lets an answer that arrives after onSaveInstanceState still swap
        // in home instead of throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_tab_content, new HomeFrament()).commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message msg) {
        if (msg.what == 87) {
            // Only an Integer 1 shows the dot; any other obj, null included, hides it.
            messageDot.setVisibility(Integer.valueOf(1).equals(msg.obj) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
