/*
 * A custom linear layout that shows the user's earnings figures and order counts and links to the
 * profit, login and help screens. Each time its window becomes visible it reloads both. setProfit
 * reads cached user info from shared preferences and refreshes it through LoginService. getOrders
 * checks AppApplication.USER_CONFIG and the stored token before asking MySelfService for the
 * counts. Network results are posted through a Handler created on the constructing thread before
 * any view is touched.
 */
package com.by.yuquan.app.component;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.dialog.NoTransactionPwdDialog;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.myselft.profit.v4.MyProfitV4Activity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;

public class MySelftProfitViewV3 extends BaseVewLinearlayout {
    @BindView(R.id.lookDetails)
    LinearLayout lookDetails;
    @BindView(R.id.tv_ljygsy)
    TextView tvLjygsy;
    @BindView(R.id.one_txt)
    TextView one_txt;
    @BindView(R.id.one_numer)
    TextView one_numer;
    @BindView(R.id.two_txt)
    TextView two_txt;
    @BindView(R.id.two_numer)
    TextView two_numer;
    @BindView(R.id.three_txt)
    TextView three_txt;
    @BindView(R.id.three_numer)
    TextView three_numer;
    @BindView(R.id.order_content_layout)
    LinearLayout order_content_layout;
    @BindView(R.id.benyue_order_num)
    TextView benyue_order_num;
    @BindView(R.id.all_order_num)
    TextView all_order_num;
    @BindView(R.id.iv_image)
    ImageView iv_image;

    private Context mContext;
    /**
     * Created without a Looper argument, so it posts to the thread that built the view.
     */
    private Handler handler;

    public MySelftProfitViewV3(Context context) {
        super(context);
        mContext = context;
        // Inflating the layout into this view makes it the root, so binding searches its own
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.myselft_profit_layout_v3, this);
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        handler = new Handler() ;
    }

    @OnClick(R.id.lookDetails)
    public void onViewClicked() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // An empty USERINFO entry is treated as logged out and sends the user to the login
        // selection screen instead of the profit details.
        String user = String.valueOf(SharedPreferencesUtils.get(mContext, "USERINFO", ""));
        if(TextUtils.isEmpty(user)){
            Intent intent=new Intent(mContext, MyLoginSelectActivity.class);
            mContext.startActivity(intent);
        }else{
            Intent intent=new Intent(getContext(), MyProfitV4Activity.class);
            mContext.startActivity(intent);
        }

    }

    @OnClick(R.id.helf_layout)
    public void  onHelfLayoutClick(){
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // The help dialog's close listener dismisses it for either button and ignores the confirm
        // flag.
        new NoTransactionPwdDialog(getContext(), R.style.common_dialog, "在平台累计赚取的佣金金额", "确定", new NoTransactionPwdDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
            }
        }).show();
    }
    @OnClick(R.id.iv_image)
    public void onIvImageClick() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // Passes the dividends-fee URL and a type value as a map to ActivityManager, which picks
        // the screen to open.
        LinkedTreeMap map = new LinkedTreeMap<>();
        map.put("url", Url.getInstance().DIVIDENDSFEE);
        map.put("type", 12);
        ActivityManager.getInstance().startActivity(getContext(),map);

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Log.i("YYF","=====YYF=======onWindowVisibilityChanged======");
        // The refresh runs on every change to VISIBLE, so each return to the screen issues new
        // requests.
        if(visibility==View.VISIBLE){
            setProfit();
            getOrders();
        }
    }

    /**
     * Called from a network callback; posting to the handler moves the view updates onto its
     * thread. Values are shown through String.valueOf, so a missing key displays as "null".
     */
    private void setOrderData(HashMap data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String monthtotal = String.valueOf(data.get("monthtotal"));
                String total = String.valueOf(data.get("total"));
                all_order_num.setText(total);
                benyue_order_num.setText(monthtotal);
                order_content_layout.setVisibility(View.VISIBLE);
            }
        });
    }

    private   void  hideOrderLayout(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                order_content_layout.setVisibility(View.GONE);
            }
        });

    }
    private void getOrders(){
        if(AppApplication.USER_CONFIG!=null){
            // String.valueOf turns a missing IS_ORDER into "null", which is not "0", so the order
            // block is shown in that case.
            String isOrder = String.valueOf(AppApplication.USER_CONFIG.get("IS_ORDER"));
            if("0".equals(isOrder)){
                order_content_layout.setVisibility(View.GONE);
            }else{
                order_content_layout.setVisibility(View.VISIBLE);
                String token =String.valueOf(SharedPreferencesUtils.get(getContext(),"TOKEN", "")) ;
                // Without a token both counts show 0 and no request is made.
                if(TextUtils.isEmpty(token)){
                    all_order_num.setText("0");
                    benyue_order_num.setText("0");
                    return;
                }
                MySelfService.getInstance(getContext()).getOrders(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap map) {
                        // A response counts as good only when its code, as text, equals "0" and it
                        // carries a data map; anything else hides the order block.
                        if (map != null && "0".equals(String.valueOf(map.get("code")))) {
                            HashMap data = (HashMap) map.get("data");
                            if (data != null) {
                                setOrderData(data);
                            } else {
                                hideOrderLayout();
                            }
                        } else {
                            hideOrderLayout();
                        }
                    }
                    @Override
                    public void fail(HashMap map) {
                        hideOrderLayout();
                    }
                });
            }
        }else{
            order_content_layout.setVisibility(View.GONE);
        }
    }

    public void setProfit() {
        String userInfo = String.valueOf(SharedPreferencesUtils.get(mContext, "USERINFO", ""));
        // Logged-out state: every figure becomes "0.00" and the top-level image is hidden, with no
        // network call.
        if(TextUtils.isEmpty(userInfo)){
            tvLjygsy.setText("0.00");
            one_numer.setText("0.00");
            two_numer.setText("0.00");
            three_numer.setText("0.00");
            iv_image.setVisibility(View.GONE);
            return;
        }
        LoginService.getInstance(getContext()).getUserInfo(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HashMap data= (HashMap)msg.get("data");
                            if(data!=null){
                                // The fresh data is cached back as JSON, so later USERINFO checks
                                // see it.
                                SharedPreferencesUtils.put(mContext, "USERINFO", new Gson().toJson(data));
                                tvLjygsy.setText(String.valueOf(data.get("sum_payment")));
                                //设置收益数据
                                one_numer.setText(String.valueOf(data.get("today_payment_share")));
                                two_numer.setText(String.valueOf(data.get("thismonth_payment")));
                                three_numer.setText(String.valueOf(data.get("last_month_Settlement")));
                                // Only a value whose text is exactly "1" shows the image; a
                                // missing key becomes "null" and hides it.
                                if("1".equals(String.valueOf(data.get("isTopLevel"))))
                                    iv_image.setVisibility(VISIBLE);
                                else
                                    iv_image.setVisibility(GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            @Override
            public void fail(HashMap map) {
            }
        });

    }

}
