/*
 * Binds the account-safety screen's four text labels and six clickable rows to
 * MyAccountnumberSafeActivity for ButterKnife. The constructor finds each view by id under the
 * source view and stores the labels in the activity's fields. Every row gets a debouncing listener
 * that forwards to the one onViewClicked(View) method, which tells the rows apart by the view it
 * receives. unbind() undoes all of this and may run only once.
 */
package com.by.yuquan.app.myselft.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class MyAccountnumberSafeActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity so unbind() can clear its fields; it becomes null after unbind, which is
     * how a second call is detected.
     */
    private MyAccountnumberSafeActivity target;

    /**
     * The row views are kept here, not on the activity, only so unbind() can remove their
     * listeners later.
     */
    private View rlWxView;
    private View rlZfbView;
    private View rlMobileView;
    private View rlTbAuthView;
    private View rlPayPwdView;
    private View rlAccountCancellationView;

    @UiThread
    public MyAccountnumberSafeActivity_ViewBinding(MyAccountnumberSafeActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAccountnumberSafeActivity_ViewBinding(final MyAccountnumberSafeActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the
        // quoted string only names the field in that error.
        target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
        target.tvZfb = Utils.findRequiredViewAsType(source, R.id.tv_zfb, "field 'tvZfb'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvTbAuth = Utils.findRequiredViewAsType(source, R.id.tv_tb_auth, "field 'tvTbAuth'", TextView.class);

        // All six rows share onViewClicked, and the view passed as p0 is the row itself, so the
        // activity has to switch on its id.
        rlWxView = Utils.findRequiredView(source, R.id.rl_wx, "method 'onViewClicked'");
        rlWxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        rlZfbView = Utils.findRequiredView(source, R.id.rl_zfb, "method 'onViewClicked'");
        rlZfbView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });



        rlMobileView = Utils.findRequiredView(source, R.id.rl_mobile, "method 'onViewClicked'");
        rlMobileView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });



        rlTbAuthView = Utils.findRequiredView(source, R.id.rl_tb_auth, "method 'onViewClicked'");
        rlTbAuthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });



        rlPayPwdView = Utils.findRequiredView(source, R.id.rl_pay_pwd, "method 'onViewClicked'");
        rlPayPwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });



        rlAccountCancellationView = Utils.findRequiredView(source, R.id.rl_account_cancellation, "method 'onViewClicked'");
        rlAccountCancellationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        MyAccountnumberSafeActivity target = this.target;
        // A second unbind() throws here because the first call set target to null before doing
        // anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWx = null;
        target.tvZfb = null;
        target.tvMobile = null;
        target.tvTbAuth = null;

        // Removing each listener drops the anonymous class's reference to the activity, so the
        // views no longer keep it alive.
        rlWxView.setOnClickListener(null);
        rlWxView = null;
        rlZfbView.setOnClickListener(null);
        rlZfbView = null;
        rlMobileView.setOnClickListener(null);
        rlMobileView = null;
        rlTbAuthView.setOnClickListener(null);
        rlTbAuthView = null;
        rlPayPwdView.setOnClickListener(null);
        rlPayPwdView = null;
        rlAccountCancellationView.setOnClickListener(null);
        rlAccountCancellationView = null;
    }
}
