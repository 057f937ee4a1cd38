/*
 * Binds the WeChat-number screen's input field and clear button to WeixNumberActivity, and sends
 * taps on the clear button and on the submit view to clearEdit and submit. Both clickable views
 * are kept here so unbind can remove their listeners after clearing the activity's two fields.
 */
package com.by.yuquan.app.myselft.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class WeixNumberActivity_ViewBinding implements Unbinder {
  private WeixNumberActivity target;

  private View view2131296597;

  private View view2131298448;

  @UiThread
  public WeixNumberActivity_ViewBinding(WeixNumberActivity target) {
    // Searches from the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeixNumberActivity_ViewBinding(final WeixNumberActivity target, View source) {
    this.target = target;

    View view;
    target.weixNumber = Utils.findRequiredViewAsType(source, R.id.weixNumber, "field 'weixNumber'", EditText.class);
    // One lookup serves both the clearEdit field and its click handler. A missing view throws with
    // both of them named.
    view = Utils.findRequiredView(source, R.id.clearEdit, "field 'clearEdit' and method 'clearEdit'");
    target.clearEdit = Utils.castView(view, R.id.clearEdit, "field 'clearEdit'", LinearLayout.class);
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEdit();
      }
    });
    // The activity has no field for submit, so the reference kept here is the only one unbind can
    // use.
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view2131298448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeixNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.weixNumber = null;
    target.clearEdit = null;

    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131298448.setOnClickListener(null);
    view2131298448 = null;
  }
}
