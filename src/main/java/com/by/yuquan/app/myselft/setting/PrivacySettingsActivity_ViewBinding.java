/*
 * Binds PrivacySettingsActivity's two SwitchButton fields and sends a click on either to
 * onViewClicked(View) for ButterKnife. Each switch is looked up once and serves as both the field
 * and the listener host. unbind() clears both and throws if it runs twice.
 */
package com.by.yuquan.app.myselft.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.kyleduo.switchbutton.SwitchButton;

public class PrivacySettingsActivity_ViewBinding implements Unbinder {

    private PrivacySettingsActivity target;

    private View grxxycView;
    private View ddycView;

    @UiThread
    public PrivacySettingsActivity_ViewBinding(PrivacySettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacySettingsActivity_ViewBinding(final PrivacySettingsActivity target, View source) {
        this.target = target;
        // Throws if sb_ios_grxxyc is missing from the layout; the cast on the next line throws if
        // the view is not a SwitchButton.
        grxxycView = Utils.findRequiredView(source, R.id.sb_ios_grxxyc, "field 'sbIosGrxxyc' and method 'onViewClicked'");
        target.sbIosGrxxyc = Utils.castView(grxxycView, R.id.sb_ios_grxxyc, "field 'sbIosGrxxyc'", SwitchButton.class);
        // setOnClickListener replaces any earlier listener, and the activity sets none of its own,
        // so this is the only one.
        grxxycView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        ddycView = Utils.findRequiredView(source, R.id.sb_ios_ddyc, "field 'sbIosDdyc' and method 'onViewClicked'");
        target.sbIosDdyc = Utils.castView(ddycView, R.id.sb_ios_ddyc, "field 'sbIosDdyc'", SwitchButton.class);
        ddycView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacySettingsActivity target = this.target;
        // target is nulled first, so a repeated call fails here instead of touching fields that
        // are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sbIosGrxxyc = null;
        target.sbIosDdyc = null;
        grxxycView.setOnClickListener(null);
        grxxycView = null;
        ddycView.setOnClickListener(null);
        ddycView = null;
    }
}
