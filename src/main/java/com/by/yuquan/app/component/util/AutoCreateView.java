/*
 * Walks a list of module maps from the page config and, by each module's "name", either appends a
 * matching view to the container or posts the page background colour. Each module runs inside its
 * own try block, so one that fails is logged and the rest are still built. Views are appended in
 * list order, so the config order becomes the on-screen order. setBaseFragment must be called
 * before createView, or the search bar gets no click listener.
 */
package com.by.yuquan.app.component.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.component.BaseVewLinearlayout;
import com.by.yuquan.app.component.MySelftProfitViewV3;
import com.by.yuquan.app.component.ScrollTextView;
import com.by.yuquan.base.ColorUtil;
import com.google.gson.internal.LinkedTreeMap;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Builds the home modules that the config lists, by their "name", into a container.
 */
public class AutoCreateView {
    private final Context context;
    private final LinearLayout group;
    private int frompage;
    private BaseFragment baseFragment;

    public AutoCreateView(Context context, LinearLayout group) {
        this.context = context;
        this.group = group;
    }

    public void setFrompage(int frompage) {
        this.frompage = frompage;
    }

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    public void createView(List modules) {
        for (Object o : modules) {
            // These casts run before the try, so an entry that is not a LinkedTreeMap ends the
            // whole loop instead of being skipped.
            LinkedTreeMap module = (LinkedTreeMap) o;
            LinkedTreeMap params = (LinkedTreeMap) module.get("params");
            try {
                // String.valueOf turns a missing name into "null", which matches no case. Such a
                // module, like any unknown name, is skipped without a message.
                switch (String.valueOf(module.get("name"))) {
                    case "edit-page":
                        // For "edit-page" the params map must be present; a null params throws
                        // NullPointerException here, which the catch below logs.
                        postBackground(String.valueOf(params.get("bgColor")));
                        break;
                    case "edit-bobao":
                        addModule(new ScrollTextView(context), params);
                        break;
                    case "edit-profit":
                        addModule(new MySelftProfitViewV3(context), params);
                        break;
                    case "edit-search":
                        // attachToRoot is false so the layout params come from group while the
                        // view is added explicitly below, after its listener is set.
                        View search = LayoutInflater.from(context).inflate(R.layout.home_search_layout, group, false);
                        // The fragment becomes the click listener only if it implements
                        // OnClickListener; otherwise the search bar is added without a handler.
                        if (baseFragment instanceof View.OnClickListener) {
                            search.findViewById(R.id.home_search_edt).setOnClickListener((View.OnClickListener) baseFragment);
                        }
                        group.addView(search);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void addModule(BaseVewLinearlayout view, LinkedTreeMap params) throws Exception {
        // The view is added before updateView, so it stays in the container even if updateView
        // throws. A module without params is shown with its defaults.
        group.addView(view);
        if (params != null) view.updateView(params);
    }

    /** Posted after the page's fragment has registered for EventBus messages. */
    private void postBackground(String color) {
        // The colour is parsed now, on the calling thread. The message carries what 0 and the
        // colour int as obj.
        int value = ColorUtil.formtColor(color);
        // new Handler() binds to the calling thread's Looper, so createView must run on a thread
        // that has one, such as the main thread. Posting moves the EventBus message to a later
        // turn of that loop.
        new Handler().post(() -> {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = value;
            EventBus.getDefault().post(msg);
        });
    }
}
