/*
 * Binds AccountCancellationDialog's annotated fields to views in its layout. Clicks on the
 * get-code label, the close icon and the confirm button are routed to the dialog's onViewClicked.
 * Each clicked view is kept in a field so that unbind can remove its listener. unbind also clears
 * the target's bound fields and may run only once.
 */
package com.by.yuquan.app.base.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class AccountCancellationDialog_ViewBinding implements Unbinder {
    private AccountCancellationDialog target;

    private View view2131298832;
    private View view2131297205;
    private View view2131296472;

    @UiThread
    public AccountCancellationDialog_ViewBinding(AccountCancellationDialog target) {
        // Uses the window's decor view as the lookup root, so the dialog's content must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountCancellationDialog_ViewBinding(final AccountCancellationDialog target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if an id is missing or the view has a different type, so a
        // layout mismatch surfaces at bind time.
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_verification, "field 'tvGetVerification' and method 'onViewClicked'");
        target.tvGetVerification = Utils.castView(view, R.id.tv_get_verification, "field 'tvGetVerification'", TextView.class);
        view2131298832 = view;
        // Each debounced listener passes the clicked view through, so that onViewClicked can
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_close and btn_go have no field on the dialog; the reference kept here is the only way
        // unbind can detach their listeners.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view2131297205 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_go, "method 'onViewClicked'");
        view2131296472 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountCancellationDialog target = this.target;
        if (target == null) {
            // A second call to unbind fails here, because the first call cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvAccount = null;
        target.etVerification = null;
        target.tvGetVerification = null;

        view2131298832.setOnClickListener(null);
        view2131298832 = null;
        view2131297205.setOnClickListener(null);
        view2131297205 = null;
        view2131296472.setOnClickListener(null);
        view2131296472 = null;
    }
}
