/*
 * Attaches MyLoginSelectFragment's view fields to the inflated layout and routes clicks from eight
 * views into its single onViewClicked handler. The constructor runs once per bind and must be
 * called on the UI thread, with a view tree that holds every required id. unbind undoes both the
 * field assignments and the click listeners, and can be called only once, because it clears target
 * first.
 */
package com.by.yuquan.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class MyLoginSelectFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings are already gone and a second unbind
     * throws.
     */
    private MyLoginSelectFragment target;

    /**
     * Each clickable view is kept here so unbind can later remove its listener even after the
     * fragment's own field is nulled.
     */
    private View rlPhoneLoginView;
    private View rlWxLoginView;
    private View cbLoginCheckView;
    private View tvLoginCheckView;
    private View tvYhxyView;
    private View tvYsxyView;
    private View llLoginBottomView;
    private View ivCloseView;

    @UiThread
    public MyLoginSelectFragment_ViewBinding(final MyLoginSelectFragment target, View source) {
        this.target = target;

        // The required-view lookups throw when the id is absent or the view has the wrong type.
        // The description string names the field in that error message.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        rlPhoneLoginView = Utils.findRequiredView(source, R.id.rl_phone_login, "field 'rlPhoneLogin' and method 'onViewClicked'");
        target.rlPhoneLogin = Utils.castView(rlPhoneLoginView, R.id.rl_phone_login, "field 'rlPhoneLogin'", RelativeLayout.class);
        // ButterKnife's debouncing listener drops repeat clicks that arrive before it re-enables
        // itself on the main thread. The fragment adds its own 1000 ms guard on top of this for
        // the two login buttons.
        rlPhoneLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlWxLoginView = Utils.findRequiredView(source, R.id.rl_wx_login, "field 'rlWxLogin' and method 'onViewClicked'");
        target.rlWxLogin = Utils.castView(rlWxLoginView, R.id.rl_wx_login, "field 'rlWxLogin'", RelativeLayout.class);
        rlWxLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        cbLoginCheckView = Utils.findRequiredView(source, R.id.cb_login_check, "field 'cbLoginCheck' and method 'onViewClicked'");
        target.cbLoginCheck = Utils.castView(cbLoginCheckView, R.id.cb_login_check, "field 'cbLoginCheck'", CheckBox.class);
        cbLoginCheckView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        tvLoginCheckView = Utils.findRequiredView(source, R.id.tv_login_check, "field 'tvLoginCheck' and method 'onViewClicked'");
        target.tvLoginCheck = Utils.castView(tvLoginCheckView, R.id.tv_login_check, "field 'tvLoginCheck'", TextView.class);
        tvLoginCheckView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        tvYhxyView = Utils.findRequiredView(source, R.id.tv_yhxy, "field 'tvYhxy' and method 'onViewClicked'");
        target.tvYhxy = Utils.castView(tvYhxyView, R.id.tv_yhxy, "field 'tvYhxy'", TextView.class);
        tvYhxyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        tvYsxyView = Utils.findRequiredView(source, R.id.tv_ysxy, "field 'tvYsxy' and method 'onViewClicked'");
        target.tvYsxy = Utils.castView(tvYsxyView, R.id.tv_ysxy, "field 'tvYsxy'", TextView.class);
        tvYsxyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLoginBottomText = Utils.findRequiredViewAsType(source, R.id.tv_login_bottom_text, "field 'tvLoginBottomText'", TextView.class);
        // other_login_layout is bound as a field only and gets no click listener.
        target.other_login_layout = Utils.findRequiredViewAsType(source, R.id.other_login_layout, "field 'other_login_layout'", LinearLayout.class);
        llLoginBottomView = Utils.findRequiredView(source, R.id.ll_login_bottom, "field 'll_login_bottom' and method 'onViewClicked'");
        target.ll_login_bottom = Utils.castView(llLoginBottomView, R.id.ll_login_bottom, "field 'll_login_bottom'", LinearLayout.class);
        llLoginBottomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The close icon has no field in the fragment, so only its view is looked up and given a
        // listener.
        ivCloseView = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must be called only once: it reads and clears target first, so a second call finds null and
     * throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyLoginSelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields are nulled so they no longer hold on to the destroyed view
        // tree.
        target.ivBg = null;
        target.ivLogo = null;
        target.rlPhoneLogin = null;
        target.rlWxLogin = null;
        target.cbLoginCheck = null;
        target.tvLoginCheck = null;
        target.tvYhxy = null;
        target.tvYsxy = null;
        target.tvLoginBottomText = null;
        target.other_login_layout = null;
        target.ll_login_bottom = null;
        // Each listener is removed before its view reference is dropped, so the view no longer
        // holds a reference back to the fragment through the listener.
        rlPhoneLoginView.setOnClickListener(null);

        rlPhoneLoginView = null;
        rlWxLoginView.setOnClickListener(null);

        rlWxLoginView = null;
        cbLoginCheckView.setOnClickListener(null);

        cbLoginCheckView = null;
        tvLoginCheckView.setOnClickListener(null);

        tvLoginCheckView = null;
        tvYhxyView.setOnClickListener(null);

        tvYhxyView = null;
        tvYsxyView.setOnClickListener(null);

        tvYsxyView = null;
        llLoginBottomView.setOnClickListener(null);

        llLoginBottomView = null;
        ivCloseView.setOnClickListener(null);

        ivCloseView = null;


    }
}
