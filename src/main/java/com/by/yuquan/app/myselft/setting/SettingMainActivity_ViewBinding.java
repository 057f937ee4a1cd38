/*
 * Connects the settings screen's views to SettingMainActivity. Nineteen activity fields receive
 * their views, and eighteen views get a click handler that calls one activity method each. Four
 * views serve as both a field and a click target, so one lookup feeds both: the edit-button
 * layout, the mobile-binding row, the change-real-name text and the IP-setting row. Each clickable
 * view is also kept in this class, because unbind must reach it to remove its listener after the
 * activity's fields are cleared.
 */
package com.by.yuquan.app.myselft.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class SettingMainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which is how a repeated unbind is
   * caught.
   */
  private SettingMainActivity target;

  /**
   * Each of the eighteen View fields from here down holds one clickable view, kept only so unbind
   * can remove its listener.
   */
  private View view2131298038;

  private View view2131296411;

  private View view2131296554;

  private View view2131298319;

  private View view2131296580;

  private View view2131296553;

  private View view2131298318;

  private View view2131296837;

  private View view2131299261;

  private View view2131297614;

  private View view2131296414;

  private View view2131296413;

  private View view2131297657;

  private View view2131296551;

  private View view2131296550;

  private View view2131298108;

  private View view2131297857;

  private View view2131298480;

  @UiThread
  public SettingMainActivity_ViewBinding(SettingMainActivity target) {
    // Searches from the window's decor view, so setContentView must already have run on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingMainActivity_ViewBinding(final SettingMainActivity target, View source) {
    this.target = target;

    // One local is reused for every lookup. It is copied into a field right after each use, so
    // overwriting it later loses nothing.
    View view;
    // Throws if the view is missing. The message names both the field and the method, so the error
    // lists everything that depends on this view.
    view = Utils.findRequiredView(source, R.id.right_text_layout, "field 'right_text_layout' and method 'onEditBtnClick'");
    // castView checks the view already found against LinearLayout instead of searching again, and
    // throws if its type differs.
    target.right_text_layout = Utils.castView(view, R.id.right_text_layout, "field 'right_text_layout'", LinearLayout.class);
    view2131298038 = view;
    // The debouncing listener drops a quick second tap, on this or any other debounced view, until
    // a re-enable step posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditBtnClick();
      }
    });
    // Display-only bindings from here on are looked up and cast in one call. They get no listener
    // and no entry in this class for unbind.
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.userid = Utils.findRequiredViewAsType(source, R.id.userid, "field 'userid'", TextView.class);
    target.nicheng_text = Utils.findRequiredViewAsType(source, R.id.nicheng_text, "field 'nicheng_text'", TextView.class);
    target.wxNumber_text = Utils.findRequiredViewAsType(source, R.id.wxNumber_text, "field 'wxNumber_text'", TextView.class);
    target.user_logo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'user_logo'", ImageView.class);
    target.totalcachesize = Utils.findRequiredViewAsType(source, R.id.totalcachesize, "field 'totalcachesize'", TextView.class);
    target.weixin_right_txt = Utils.findRequiredViewAsType(source, R.id.weixin_right_txt, "field 'weixin_right_txt'", TextView.class);
    // Follows the same field-plus-click pattern as the edit layout, cast to RelativeLayout this
    // time, with setMobile run on each tap.
    view = Utils.findRequiredView(source, R.id.bingding_mobile_layout, "field 'bingding_mobile_layout' and method 'setMobile'");
    target.bingding_mobile_layout = Utils.castView(view, R.id.bingding_mobile_layout, "field 'bingding_mobile_layout'", RelativeLayout.class);
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMobile();
      }
    });
    target.bingding_mobile_txt = Utils.findRequiredViewAsType(source, R.id.bingding_mobile_txt, "field 'bingding_mobile_txt'", TextView.class);
    target.bingding_zfb_txt = Utils.findRequiredViewAsType(source, R.id.bingding_zfb_txt, "field 'bingding_zfb_txt'", TextView.class);
    target.zfbNumber_text = Utils.findRequiredViewAsType(source, R.id.zfbNumber_text, "field 'zfbNumber_text'", TextView.class);
    target.weixin_binding_right_txt = Utils.findRequiredViewAsType(source, R.id.weixin_binding_right_txt, "field 'weixin_binding_right_txt'", TextView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
    target.taobao_shouquan = Utils.findRequiredViewAsType(source, R.id.taobao_shouquan, "field 'taobao_shouquan'", TextView.class);
    target.realname_label = Utils.findRequiredViewAsType(source, R.id.realname_label, "field 'realname_label'", TextView.class);
    target.realname_text = Utils.findRequiredViewAsType(source, R.id.realname_text, "field 'realname_text'", TextView.class);
    // The field and the handler share the name changeRealname. The call inside doClick is the
    // activity method.
    view = Utils.findRequiredView(source, R.id.changeRealname, "field 'changeRealname' and method 'changeRealname'");
    target.changeRealname = Utils.castView(view, R.id.changeRealname, "field 'changeRealname'", TextView.class);
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeRealname();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ip, "field 'setting_ip' and method 'onSettingIPClcik'");
    target.setting_ip = Utils.castView(view, R.id.setting_ip, "field 'setting_ip'", RelativeLayout.class);
    view2131298319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike every other handler here, onSettingIPClcik receives the tapped view.
        target.onSettingIPClcik(p0);
      }
    });
    // From here on each view is click-only. The activity gets no field for it, so the entry kept
    // here is the only reference this class has for unbind.
    view = Utils.findRequiredView(source, R.id.checkappupdate, "method 'checkappupdate'");
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkappupdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeNickname, "method 'changeNickname'");
    view2131296553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeNickname();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clear, "method 'clearMemory'");
    view2131298318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearMemory();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_login, "method 'exitLoginClick'");
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.weixNumber_layout, "method 'addWeiNumber'");
    view2131299261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addWeiNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.messageremind_layout, "method 'settingMsgRemid'");
    view2131297614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingMsgRemid();
      }
    });
    view = Utils.findRequiredView(source, R.id.bingding_zfb_layout, "method 'bindingZFB'");
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindingZFB();
      }
    });
    view = Utils.findRequiredView(source, R.id.bingding_wx_layout, "method 'bindingWX'");
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindingWX();
      }
    });
    view = Utils.findRequiredView(source, R.id.myLabelLayout, "method 'myLabelClick'");
    view2131297657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myLabelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.chagedPhone, "method 'chagedPhone'");
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chagedPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.chagedPWD, "method 'chagedPWD'");
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chagedPWD();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_password, "method 'setTransactionPWD'");
    view2131298108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTransactionPWD();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_settings_layout, "method 'setPrivacy'");
    view2131297857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPrivacy();
      }
    });
    // Last binding. Any view added here needs a stored reference, a listener and a matching pair
    // of lines in unbind.
    view = Utils.findRequiredView(source, R.id.taobaorenzheng, "method 'taobaorenzheng'");
    view2131298480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taobaorenzheng();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target and clears it before any other step, so a second call throws at the check
    // instead of nulling fields twice.
    SettingMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared first. The four views that also take clicks lose
    // their listeners through the stored entries below.
    target.right_text_layout = null;
    target.right_text = null;
    target.userid = null;
    target.nicheng_text = null;
    target.wxNumber_text = null;
    target.user_logo = null;
    target.totalcachesize = null;
    target.weixin_right_txt = null;
    target.bingding_mobile_layout = null;
    target.bingding_mobile_txt = null;
    target.bingding_zfb_txt = null;
    target.zfbNumber_text = null;
    target.weixin_binding_right_txt = null;
    target.versionName = null;
    target.taobao_shouquan = null;
    target.realname_label = null;
    target.realname_text = null;
    target.changeRealname = null;
    target.setting_ip = null;

    // Each listener is removed before its reference is dropped. Otherwise a tap on a view still on
    // screen would reach the unbound activity.
    view2131298038.setOnClickListener(null);
    view2131298038 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131298319.setOnClickListener(null);
    view2131298319 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131298318.setOnClickListener(null);
    view2131298318 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131299261.setOnClickListener(null);
    view2131299261 = null;
    view2131297614.setOnClickListener(null);
    view2131297614 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131297657.setOnClickListener(null);
    view2131297657 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131298108.setOnClickListener(null);
    view2131298108 = null;
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131298480.setOnClickListener(null);
    view2131298480 = null;
  }
}
