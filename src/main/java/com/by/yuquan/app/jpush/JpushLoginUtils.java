/*
 * Process-wide singleton that opens the SMS screen for sign-in or binding and passes tags and an
 * alias to JPush. It keeps the context from the first getInstance, which only resetContext
 * replaces, and uses it both for startActivity and for the JPush calls. A counter gives each JPush
 * call a new sequence number.
 */
package com.by.yuquan.app.jpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.by.yuquan.app.login.MyLoginMobileActivity;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Phone sign-in and push registration. The one-tap sign-in service is never usable here, so both
 * sign-in paths open the SMS screen; tags and alias go to the push service.
 */
public class JpushLoginUtils {
    private static JpushLoginUtils instance;

    private Context context;
    /**
     * Incremented before each JPush call, so the first request uses 1, and it only ever grows.
     */
    private int sequence;

    private JpushLoginUtils(Context context) {
        this.context = context;
    }

    /**
     * synchronized so that concurrent first calls create a single instance. Later calls ignore the
     * context they pass.
     */
    public static synchronized JpushLoginUtils getInstance(Context context) {
        if (instance == null) {
            instance = new JpushLoginUtils(context);
        }
        return instance;
    }

    public void resetContext(Context context) {
        this.context = context;
    }

    public void login_jpush() {
        start(new Intent(context, MyLoginMobileActivity.class));
    }

    /**
     * Opens the screen in bind mode with skipping turned off and the token passed on as
     * WxIntoToken.
     */
    public void bindPhone_jpush(String mustBind, String token) {
        Intent intent = new Intent(context, MyLoginMobileActivity.class);
        intent.putExtra("isBind", true);
        intent.putExtra("isAllowJump", false);
        intent.putExtra("WxIntoToken", token);
        start(intent);
    }

    public void setJpushTags(ArrayList tags) {
        // LinkedHashSet drops duplicate tags and keeps first-seen order: for example, [1, "a", 1]
        // becomes {"1", "a"}. A null list sends an empty set.
        Set<String> set = new LinkedHashSet<>();
        if (tags != null) {
            for (Object tag : tags) {
                set.add(String.valueOf(tag));
            }
        }
        JPushInterface.setTags(context, ++sequence, set);
    }

    public void setAlias(String alias) {
        JPushInterface.setAlias(context, ++sequence, alias);
    }

    private void start(Intent intent) {
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
