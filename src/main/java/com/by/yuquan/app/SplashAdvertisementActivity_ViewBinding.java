/*
 * Connects the activity's ivBg and tvJump fields to their views by id and routes clicks on both to
 * onViewClicked. The constructor looks up, casts and stores each view, keeping its own reference
 * so unbind can later clear the listener. unbind may run only once: it nulls the fields and
 * listeners and throws if called again.
 */
package com.by.yuquan.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.felipecsl.gifimageview.library.GifImageView;

public class SplashAdvertisementActivity_ViewBinding implements Unbinder {
    private SplashAdvertisementActivity target;

    private View ivBgView;
    private View tvJumpView;

    @UiThread
    public SplashAdvertisementActivity_ViewBinding(SplashAdvertisementActivity target) {
        // Uses the window's decor view as the root, so the lookup covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashAdvertisementActivity_ViewBinding(SplashAdvertisementActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_bg, "field 'ivBg' and method 'onViewClicked'");
        target.ivBg = Utils.castView(view, R.id.iv_bg, "field 'ivBg'", GifImageView.class);
        ivBgView = view;
        // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onViewClicked'");
        target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
        tvJumpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SplashAdvertisementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest makes a second unbind fail the check above.
        this.target = null;

        target.ivBg = null;
        target.tvJump = null;

        ivBgView.setOnClickListener(null);
        ivBgView = null;
        tvJumpView.setOnClickListener(null);
        tvJumpView = null;
    }
}
