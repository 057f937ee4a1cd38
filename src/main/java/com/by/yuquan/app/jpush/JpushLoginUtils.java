package com.by.yuquan.app.jpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.base.SharedPreferencesUtils;

import java.util.ArrayList;

/**
 * Phone sign-in and push registration. One-tap sign-in is not available, so both sign-in paths open
 * the SMS screen; push tags and alias are only stored, as no push service runs.
 */
public class JpushLoginUtils {
    private static JpushLoginUtils instance;

    private Context context;

    private JpushLoginUtils(Context context) {
        this.context = context;
    }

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

    public void bindPhone_jpush(String mustBind, String token) {
        Intent intent = new Intent(context, MyLoginMobileActivity.class);
        intent.putExtra("isBind", true);
        intent.putExtra("isAllowJump", false);
        intent.putExtra("WxIntoToken", token);
        start(intent);
    }

    public void setJpushTags(ArrayList tags) {
        StringBuilder joined = new StringBuilder();
        if (tags != null) {
            for (Object tag : tags) {
                if (joined.length() > 0) {
                    joined.append(',');
                }
                joined.append(tag);
            }
        }
        SharedPreferencesUtils.put(context, "PUSH_TAGS", joined.toString());
    }

    public void setAlias(String alias) {
        SharedPreferencesUtils.put(context, "PUSH_ALIAS", alias == null ? "" : alias);
    }

    private void start(Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
