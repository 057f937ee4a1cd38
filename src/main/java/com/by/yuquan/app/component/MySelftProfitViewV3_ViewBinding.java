/*
 * Binds MySelftProfitViewV3's annotated fields to children of the view. It attaches debounced
 * click listeners for the details row, the top-level image and the help area. The three clicked
 * views are kept here so unbind can detach their listeners. unbind then nulls the target's twelve
 * bound fields and may be called only once.
 */
package com.by.yuquan.app.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class MySelftProfitViewV3_ViewBinding implements Unbinder {
    private MySelftProfitViewV3 target;

    private View view2131297577;
    private View view2131297223;
    private View view2131297067;

    @UiThread
    public MySelftProfitViewV3_ViewBinding(MySelftProfitViewV3 target) {
        // The view's layout was inflated into itself, so the view serves as both target and lookup
        // source.
        this(target, target);
    }

    @UiThread
    public MySelftProfitViewV3_ViewBinding(final MySelftProfitViewV3 target, View source) {
        this.target = target;

        View view;
        // lookDetails is both a field and a click target, so it is looked up once, cast, and given
        // its listener on the same instance.
        view = Utils.findRequiredView(source, R.id.lookDetails, "field 'lookDetails' and method 'onViewClicked'");
        target.lookDetails = Utils.castView(view, R.id.lookDetails, "field 'lookDetails'", LinearLayout.class);
        view2131297577 = view;
        // The clicked view is not passed on, because onViewClicked takes no argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // These lookups throw if a required id is absent or has a different type, so a layout
        // change that drops one fails at bind time.
        target.tvLjygsy = Utils.findRequiredViewAsType(source, R.id.tv_ljygsy, "field 'tvLjygsy'", TextView.class);
        target.one_txt = Utils.findRequiredViewAsType(source, R.id.one_txt, "field 'one_txt'", TextView.class);
        target.one_numer = Utils.findRequiredViewAsType(source, R.id.one_numer, "field 'one_numer'", TextView.class);
        target.two_txt = Utils.findRequiredViewAsType(source, R.id.two_txt, "field 'two_txt'", TextView.class);
        target.two_numer = Utils.findRequiredViewAsType(source, R.id.two_numer, "field 'two_numer'", TextView.class);
        target.three_txt = Utils.findRequiredViewAsType(source, R.id.three_txt, "field 'three_txt'", TextView.class);
        target.three_numer = Utils.findRequiredViewAsType(source, R.id.three_numer, "field 'three_numer'", TextView.class);
        target.order_content_layout = Utils.findRequiredViewAsType(source, R.id.order_content_layout, "field 'order_content_layout'", LinearLayout.class);
        target.benyue_order_num = Utils.findRequiredViewAsType(source, R.id.benyue_order_num, "field 'benyue_order_num'", TextView.class);
        target.all_order_num = Utils.findRequiredViewAsType(source, R.id.all_order_num, "field 'all_order_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'iv_image' and method 'onIvImageClick'");
        target.iv_image = Utils.castView(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
        view2131297223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvImageClick();
            }
        });

        // helf_layout has no field on the target; this reference is the only handle unbind has for
        // its listener.
        view = Utils.findRequiredView(source, R.id.helf_layout, "method 'onHelfLayoutClick'");
        view2131297067 = view ;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHelfLayoutClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MySelftProfitViewV3 target = this.target;
        if (target == null) {
            // Reached on a second unbind, because the first call cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lookDetails = null;
        target.tvLjygsy = null;
        target.one_txt = null;
        target.one_numer = null;
        target.two_txt = null;
        target.two_numer = null;
        target.three_txt = null;
        target.three_numer = null;
        target.order_content_layout = null;
        target.benyue_order_num = null;
        target.all_order_num = null;
        target.iv_image = null;

        // Removing the listeners drops their references to the target, whose instance each
        // anonymous listener captured.
        view2131297577.setOnClickListener(null);
        view2131297577 = null;
        view2131297223.setOnClickListener(null);
        view2131297223 = null;
        view2131297067.setOnClickListener(null);
        view2131297067 = null;
    }
}
