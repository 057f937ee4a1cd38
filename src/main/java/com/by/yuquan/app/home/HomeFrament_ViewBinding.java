/*
 * Connects HomeFrament's annotated fields and click handlers to views in its inflated layout, and
 * undoes the links on unbind. The constructor assigns the fragment's fields and attaches
 * debouncing listeners that call onViewClicked and onBottomMessageClicked; unbind nulls those
 * fields and removes the listeners.
 */
package com.by.yuquan.app.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.superluo.textbannerlibrary.TextBannerView;

public class HomeFrament_ViewBinding implements Unbinder {
  private HomeFrament target;

  /**
   * Kept only so unbind can detach the click listener; the same view is also assigned to the
   * fragment's tvTbAuthorization.
   */
  private View tvTbAuthorizationView;

  /**
   * The notice close view has no fragment field and is held here solely for its click listener.
   */
  private View tvOtherMessageRightView;

  @UiThread
  public HomeFrament_ViewBinding(final HomeFrament target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so each listed view
    // must exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_tb_authorization, "field 'tvTbAuthorization' and method 'onViewClicked'");
    target.tvTbAuthorization = Utils.castView(view, R.id.tv_tb_authorization, "field 'tvTbAuthorization'", TextView.class);
    tvTbAuthorizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlTaobaoAuthorization = Utils.findRequiredViewAsType(source, R.id.rl_taobao_authorization, "field 'rlTaobaoAuthorization'", RelativeLayout.class);
    target.llOtherMessage = Utils.findRequiredViewAsType(source, R.id.ll_other_message, "field 'llOtherMessage'", LinearLayout.class);
    target.tbvTextbanner = Utils.findRequiredViewAsType(source, R.id.tbv_textbanner, "field 'tbvTextbanner'", TextBannerView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'group'", LinearLayout.class);
    target.home_parent_layout = Utils.findRequiredViewAsType(source, R.id.home_parent_layout, "field 'home_parent_layout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_other_message_right, "method 'onBottomMessageClicked'");
    tvOtherMessageRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomMessageClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFrament target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTbAuthorization = null;
    target.rlTaobaoAuthorization = null;
    target.llOtherMessage = null;
    target.tbvTextbanner = null;
    target.group = null;
    target.home_parent_layout = null;

    tvTbAuthorizationView.setOnClickListener(null);
    tvTbAuthorizationView = null;
    tvOtherMessageRightView.setOnClickListener(null);
    tvOtherMessageRightView = null;
  }
}
