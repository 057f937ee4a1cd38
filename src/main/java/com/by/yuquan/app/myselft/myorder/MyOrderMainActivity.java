/*
 * Picks which order screen to show and keeps the shared order-type list current. On a fresh start
 * the "notmenu" extra decides the path: true adds MyOrderMainFragment at once, otherwise the menu
 * is requested and its fragment is added when the reply comes back. Both backend calls post their
 * results through the activity's Handler, so fragment commits and writes to ORDER_TYPES happen on
 * the main thread. The order-type request runs on every create, including recreation.
 */
package com.by.yuquan.app.myselft.myorder;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The orders screen: the order-type menu, or the order lists when the extra "notmenu" is true.
 * ORDER_TYPES holds the order types (maps of "id", "name", "ischecked") shared by the order pages;
 * ORDER_TYPE_INTO the id of the type picked last.
 */
public class MyOrderMainActivity extends BaseActivity {
    /**
     * Starts empty and is replaced as a whole only by a successful getOrderTypes reply, so readers
     * see either the initial empty list or the backend's list.
     */
    public static ArrayList<HashMap> ORDER_TYPES = new ArrayList<>();
    public static String ORDER_TYPE_INTO = "1";
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myordermainactivity_layout);
        handler = new Handler();
        // After recreation the fragment manager restores the fragment that was already added, so
        // adding another here would stack a second copy in the container.
        if (savedInstanceState == null) {
            if (getIntent().getBooleanExtra("notmenu", false)) {
                showFragment(new MyOrderMainFragment());
            } else {
                loadMenu();
            }
        }
        loadOrderTypes();
    }

    private void showFragment(Fragment fragment) {
        // The commit can run from a posted network callback after the activity has saved its
        // state; a plain commit would throw then.
        getSupportFragmentManager().beginTransaction().add(R.id.myorder_container, fragment).commitAllowingStateLoss();
    }

    /** The menu fragment is built with the backend's menu list; a failed request leaves every row hidden. */
    private void loadMenu() {
        MySelfService.getInstance(this).getOrderMenu(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap msg) {
                handler.post(() -> {
                    // String.valueOf lets both text "0" and an integer 0 count as success; a
                    // missing code becomes "null" and goes to fail.
                    if ("0".equals(String.valueOf(msg.get("code")))) {
                        showFragment(new MyOrderMenuFragment((ArrayList) msg.get("data")));
                    } else {
                        // A non-zero code reuses fail, so the backend's msg is toasted and an
                        // empty menu is still shown rather than a blank container.
                        fail(msg);
                    }
                });
            }

            @Override
            public void fail(final HashMap msg) {
                handler.post(() -> {
                    ToastUtils.show(MyOrderMainActivity.this, String.valueOf(msg.get("msg")));
                    showFragment(new MyOrderMenuFragment(new ArrayList()));
                });
            }
        }, this));
    }

    private void loadOrderTypes() {
        MySelfService.getInstance(this).getOrderTypes(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap msg) {
                handler.post(() -> {
                    if ("0".equals(String.valueOf(msg.get("code")))) {
                        // The reply's list replaces the shared one; pages that read ORDER_TYPES
                        // afterwards see the new list.
                        ORDER_TYPES = (ArrayList<HashMap>) msg.get("data");
                    }
                });
            }

            // A failed request keeps whatever ORDER_TYPES held before.
            @Override
            public void fail(HashMap msg) {
            }
        }, this));
    }
}
