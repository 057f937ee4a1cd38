/*
 * Wires AboutFragment to its layout through ButterKnife. The constructor finds each required view
 * by id, stores the three label and row views in the fragment's fields, and attaches click
 * listeners that call the fragment's four tap methods. unbind reverses this by clearing the fields
 * and listeners. The click views are kept in fields only so unbind can reach them.
 */
package com.by.yuquan.app.myselft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View view7f0903c3;

  private View view7f090435;

  private View view7f090473;

  private View view7f09045a;

  /**
   * findRequiredView and findRequiredViewAsType throw IllegalStateException, naming the field or
   * method, when an id is missing from the layout or has another type. A renamed layout id
   * therefore fails here at bind time.
   */
  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.rl_version = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rl_version'", RelativeLayout.class);
    target.isupdate_app_txt = Utils.findRequiredViewAsType(source, R.id.isupdate_app_txt, "field 'isupdate_app_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jiaoyixieyi, "method 'jiaoyixieyi'");
    view7f0903c3 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jiaoyixieyi();
      }
    });
    view = Utils.findRequiredView(source, R.id.userxieyi, "method 'userxieyi'");
    view7f090435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userxieyi();
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsizhengce, "method 'yinsizhengce'");
    view7f090473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yinsizhengce();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateApp, "method 'updateApp'");
    view7f09045a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateApp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than touch views that are already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;
    target.rl_version = null;
    target.isupdate_app_txt = null;

    view7f0903c3.setOnClickListener(null);
    view7f0903c3 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f090473.setOnClickListener(null);
    view7f090473 = null;
    view7f09045a.setOnClickListener(null);
    view7f09045a = null;
  }
}
