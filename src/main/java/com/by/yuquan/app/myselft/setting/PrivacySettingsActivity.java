/*
 * Shows two privacy switches and keeps them in step with the server through MySelfService. On
 * start it fetches the saved settings and sets each switch. Each tap then sends that switch's new
 * state as "user" or "order". If the server's code is not "0", the switch is flipped back and a
 * toast appears. Network callbacks are posted to the handler made in initView, and userIsTrue and
 * orderIsTrue mirror what each switch shows.
 */
package com.by.yuquan.app.myselft.setting;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;

public class PrivacySettingsActivity extends BaseActivity {

 @BindView(R.id.sb_ios_grxxyc)
 SwitchButton sbIosGrxxyc;
 @BindView(R.id.sb_ios_ddyc)
 SwitchButton sbIosDdyc;
 /**
  * Created in initView before dealData starts the first request, so callbacks never find it null.
  */
 private Handler handler;
 /**
  * Mirrors sbIosGrxxyc: an if_show_user value of "1" shows as unchecked, and any other value shows
  * as checked.
  */
 private boolean userIsTrue = false;
 private boolean orderIsTrue = false;

 @Override
 @RequiresApi(value = Build.VERSION_CODES.LOLLIPOP)
 protected void onCreate(@Nullable Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_privacy_settings);
  unbinder = ButterKnife.bind(this);
  initView();
  dealData();
 }

 private void initView() {
  setTitleName("隐私设置");
  handler = new Handler();
 }

 private void dealData() {
  requestResult();
 }

 private void requestResult() {
  MySelfService mySelfService = MySelfService.getInstance(this);
  mySelfService.getPrivacySettings(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
   @Override
   public void success(final HashMap msg) {

     handler.post(new Runnable() {
       @Override
       public void run() {
      try {
       if (msg != null && msg.size() > 0) {
        // Expects a "data" map; if it is absent, the next line throws and the catch leaves both
        // switches as they are.
        HashMap dataMap = (HashMap) msg.get("data");
          // String.valueOf turns a missing key into "null" and a numeric 1 into "1", so string and
          // number replies compare the same way.
          String ifShowUserStr = String.valueOf(dataMap.get("if_show_user"));
          String  ifShowOrderStr = String.valueOf(dataMap.get("if_show_order"));
        // For example, if_show_user = 1 gives userIsTrue false and the switch shows off, while 0
        // or a missing key shows on.
        if ("1".equals(ifShowUserStr)) {
         userIsTrue  =  false;

        } else {
         userIsTrue  =  true;
        }
        sbIosGrxxyc.setChecked(userIsTrue);

          if ("1".equals(ifShowOrderStr)) {
              orderIsTrue  =  false;

          } else {
              orderIsTrue  =  true;
          }
          sbIosDdyc.setChecked(orderIsTrue);
       }

      } catch (Exception e) {
       e.printStackTrace();

      }
       }
     });


   }

   @Override
   public void fail(HashMap msg) {

   }
  }, this));
 }

 private void requestSetResult(final String type, final boolean isCheck) {
  MySelfService mySelfService = MySelfService.getInstance(this);
  mySelfService.setPrivacySettings(type,isCheck,new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
   @Override
   public void success(final HashMap msg) {

    handler.post(new Runnable() {
     @Override
     public void run() {
       // A null or empty reply does nothing, so the switch keeps the state the user just set.
       if (msg != null && msg.size() > 0) {

        String code = String.valueOf(msg.get("code"));
        // Any code other than the string "0", including a missing one read as "null", counts as a
        // rejection.
        if (TextUtils.isEmpty(code) || !"0".equals(code)) {
         ToastUtils.showCenter(PrivacySettingsActivity.this,"设置失败,请重试");
         // revert the switch to the state before the rejected change
         if(type.equals("user")){
          // isCheck is the state that was sent, so its negation is the state before the tap; for
          // example, turning "user" on and being refused switches it off again.
          userIsTrue = !isCheck;
          sbIosGrxxyc.setChecked(userIsTrue);

         }else{
          orderIsTrue = !isCheck;
          sbIosDdyc.setChecked(orderIsTrue);
         }

        }
       }
     }
    });


   }

   @Override
   public void fail(HashMap msg) {
    // A failed request has no code, so success reverts the switch and says so.
    success(msg);
   }
  }, this));
 }


 @Override
 public void onClick(View v) {

 }

 @OnClick({R.id.sb_ios_grxxyc, R.id.sb_ios_ddyc})
 public void onViewClicked(View view) {
  switch (view.getId()) {
   case R.id.sb_ios_grxxyc:
    userIsTrue = sbIosGrxxyc.isChecked();
    requestSetResult("user",userIsTrue);
    break;
   case R.id.sb_ios_ddyc:
    orderIsTrue = sbIosDdyc.isChecked();
    requestSetResult("order",orderIsTrue);
    break;
   default:
    break;
  }
 }
}
