/*
 * Shows one goods from the intent extra "good" and offers its actions. onCreate binds the views,
 * fills them in initView from the goods map, then asks GoodService for the favourite state.
 * favouriteListener turns that reply, and each tap's add or remove reply, into the collected flag,
 * the icon and the label. platform() is the one hook the subclasses override: it picks the logo,
 * the app package that startApp tries, and the search type that gotoShopGoods passes on. Sharing
 * needs a login token and otherwise leads to the login screen; web links open in
 * AutoWebViewActivity1.
 */
package com.by.yuquan.app.shopinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.banner.Banner;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.home.search.HomeMainSearchActivity;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.tencent.smtt.sdk.WebView;
import com.xu.my_library.Tools;

import java.util.HashMap;
import java.util.List;

/**
 * The goods detail screen; the extra "good" holds the goods map. This class shows JD goods, its
 * subclasses Taobao and PDD goods: platform() picks the app that opens the goods and the search
 * type of the shop's goods.
 */
public class ShopJingDongInfoactivity extends BaseActivity {
    /**
     * Indexed by platform(), so this order must match PLATFORM_LOGOS and the numbers the
     * subclasses return.
     */
    private static final String[] APP_PACKAGES = {"com.taobao.taobao", "com.jingdong.app.mall", "com.xunmeng.pinduoduo"};
    /**
     * Uses the same index as APP_PACKAGES.
     */
    private static final int[] PLATFORM_LOGOS = {R.mipmap.from_taobao, R.mipmap.from_jd, R.mipmap.from_pdd};

    ImageView good_from_logo;
    TabLayout shopinfo_tablayout;
    ImageView back_icon;
    Banner shopinfo_banner;
    RelativeLayout superTitleLayout;
    NestedScrollView shopinfo_scrollView;
    FloatingActionButton gotoTop_btn;
    TextView volume;
    TextView shopinfo_jiage_x;
    TextView yujishouyi;
    TextView shopinfo_jiage_y;
    TextView shopinfo_yhq_num;
    TextView coupon_at_time;
    TextView coupon_at_time_1;
    TextView noquna_txt;
    TextView description;
    TextView copy_bu;
    TextView shengjizhuan;
    TextView shengjizhuan_zhuan;
    TextView share_zhuan;
    TextView zigou_zhuan;
    LinearLayout shops_down_layout;
    RelativeLayout shopName_layout;
    ImageView shopLogo;
    TextView shopName_txt;
    TextView goodName;
    ImageView _colletion_img;
    TextView _colletion_txt;
    LinearLayout purchase_btn;
    LinearLayout ongetyhqlayout;
    TextView gotoShop;
    RelativeLayout rl_shengji;
    RelativeLayout yugushouyi_layout;
    TextView shegnjiyunyingshang;
    WebView shopdetailsfragment_webveiw;
    TextView tv_detail_more;
    LinearLayout tv_detail_more_layout;
    ImageView open_icon;
    View v_line;
    ImageView form_shop_icon_img;
    LinearLayout youhuaquan_layout_1;
    LinearLayout youhuaquan_layout;
    TextView shopinfo_jiage_x_yang;
    ImageView shengjizhuan_icon_img;
    ImageView righ_row_shengji;
    LinearLayout share_layout;
    LinearLayout new_share_zhuan_layout;
    TextView share_zhuan_new;
    TextView momeny_txt_1_yang;
    TextView momeny_txt_1;
    TextView momeny_jia;
    TextView momeny_txt_2_yang;
    TextView momeny_txt_2;
    TextView description_title_txt;
    RelativeLayout pinlun_layout;
    LinearLayout sale_num_layout;
    TextView sale_num_txt;
    LinearLayout goods_name_layout;
    TextView quanhou_tishi_txt;
    TextView shopinfo_yhq_num_1;
    TextView noquna_txt_1;
    LinearLayout left_row_layout;
    LinearLayout yujishouyi_layout_bg;
    TextView yujishouyi_gone;

    /**
     * Read through value(), so an absent key shows as the text "null".
     */
    HashMap good;
    /**
     * Holds the state from the last successful reply. It stays false until getFavouriteState
     * answers, so a tap before then asks to add the goods.
     */
    private boolean collected;
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopjingdonginfoactivity_layout);
        unbinder = ButterKnife.bind(this);
        handler = new Handler();
        good = (HashMap) getIntent().getSerializableExtra("good");
        // initView needs good to be set first. Passing false keeps a failed state lookup from
        // showing a toast.
        initView();
        GoodService.getInstance(this).getFavouriteState(value("type"), value("origin_id"), favouriteListener(false));
    }

    /** 0 Taobao, 1 JD, 2 PDD: HomeMainSearchActivity's "type" and the index of APP_PACKAGES and PLATFORM_LOGOS. */
    int platform() {
        return 1;
    }

    private String value(String key) {
        return String.valueOf(good.get(key));
    }

    private void initView() {
        shopinfo_banner.setImages((List<?>) good.get("images")).start();
        good_from_logo.setImageResource(PLATFORM_LOGOS[platform()]);
        goodName.setText(value("title"));
        shopinfo_jiage_x.setText(value("price"));
        shopinfo_jiage_y.setText("原价¥" + value("original_price"));
        // The coupon row shows only for a non-empty coupon_url; startApp uses the same test to
        // choose which link to open.
        youhuaquan_layout.setVisibility(TextUtils.isEmpty((String) good.get("coupon_url")) ? View.GONE : View.VISIBLE);
        shopinfo_yhq_num.setText(value("coupon_money") + "元优惠券");
        coupon_at_time.setText("使用期限：" + value("coupon_start_time") + "-" + value("coupon_end_time"));
        volume.setText(value("volume"));
        yujishouyi.setText("预估收益¥" + value("commission"));
        // Both labels read commission. When the goods has none, figure hides each label itself,
        // because the label is its own row.
        figure(share_zhuan, "赚¥", "commission", share_zhuan);
        figure(zigou_zhuan, "省¥", "commission", zigou_zhuan);
        // The two new-share figures share one row: if either commission or share_subsidy is
        // missing, the whole row hides, even when the other value is present.
        figure(momeny_txt_1, "", "commission", new_share_zhuan_layout);
        figure(momeny_txt_2, "", "share_subsidy", new_share_zhuan_layout);
        // When upgrade_commission is missing, the whole rl_shengji row hides.
        figure(shengjizhuan_zhuan, "¥", "upgrade_commission", rl_shengji);
        description.setText(value("desc"));
        shopName_txt.setText(value("shop_name"));
        Glide.with(this).load(value("shop_logo")).into(shopLogo);
        // The detail page loads into the embedded WebView inside this screen.
        shopdetailsfragment_webveiw.loadUrl(value("detail_url"));
    }

    /** Shows the backend's figure for key in text, or hides row when the goods has none. */
    private void figure(TextView text, String prefix, String key, View row) {
        // Tests the raw map, so an empty string still counts as present and is shown as the prefix
        // alone.
        if (good.get(key) == null) {
            row.setVisibility(View.GONE);
        } else {
            text.setText(prefix + value(key));
        }
    }

    /** Shows the favourite state that the reply gives; a tap's reply also says what was done. */
    private OnLoadListener<HashMap> favouriteListener(final boolean tapped) {
        // tapped decides whether the user sees result toasts; the initial query passes false, so
        // its errors stay silent.
        return new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                handler.post(() -> {
                    if ("0".equals(String.valueOf(result.get("code")))) {
                        // Only Boolean true counts. A missing key, a null or the string "true" all
                        // read as not collected.
                        collected = Boolean.TRUE.equals(((HashMap) result.get("data")).get("collected"));
                        _colletion_img.setImageResource(collected ? R.mipmap.shoucang_yes : R.mipmap.shoucang_no);
                        _colletion_txt.setText(collected ? "已收藏" : "收藏");
                        if (tapped) ToastUtils.showCenter(ShopJingDongInfoactivity.this, collected ? "收藏成功" : "已取消收藏");
                    } else if (tapped) {
                        ToastUtils.showCenter(ShopJingDongInfoactivity.this, String.valueOf(result.get("msg")));
                    }
                });
            }

            @Override
            public void fail(HashMap result) {
                // A failed initial query does nothing at all; only a tap's failure is reported.
                if (tapped) handler.post(() -> ToastUtils.showCenter(ShopJingDongInfoactivity.this, String.valueOf(result.get("msg"))));
            }
        }, this);
    }

    /**
     * Every web link goes to AutoWebViewActivity1 under the extra "url", which that screen loads
     * on start.
     */
    private void openWeb(String url) {
        Intent intent = new Intent(this, AutoWebViewActivity1.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    public void copyDes() {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", description.getText().toString()));
        ToastUtils.showCenter(this, "复制成功");
    }

    public void startApp() {
        // Prefers the coupon link and falls back to item_url when coupon_url is empty or null.
        String url = TextUtils.isEmpty((String) good.get("coupon_url")) ? value("item_url") : value("coupon_url");
        String appPackage = APP_PACKAGES[platform()];
        // For example, platform() 2 tries APP_PACKAGES[2]. With that app installed, the link opens
        // there, restricted to that package; otherwise the same link opens in the in-app web view.
        if (Tools.isAppAvilible(this, appPackage)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage(appPackage);
            startActivity(intent);
        } else {
            openWeb(url);
        }
    }

    public void gotoShop() {
        openWeb(value("shop_url"));
    }

    public void shegnjiyunyingshang() {
        openWeb(Url.getInstance().BASE_HTML_URL + "/upgrade");
    }

    public void shareOnClick() {
        Intent intent = new Intent();
        // Without a stored token the user goes to login and the goods is not passed on. With a
        // token, ShareActivityV3_2 gets this same map, including the "images" list it needs.
        if (TextUtils.isEmpty(UserInfoUtils.getInstance(this).getToken())) {
            intent.setClass(this, MyLoginSelectActivity.class);
        } else {
            intent.setClass(this, ShareActivityV3_2.class);
            intent.putExtra("good", good);
        }
        startActivity(intent);
    }

    public void _colletion_layout() {
        // Chooses add or remove from the last known state. The reply, not the tap, updates
        // collected, so a failed call leaves the icon as it was.
        if (collected) {
            GoodService.getInstance(this).removeFavourite(value("type"), value("origin_id"), favouriteListener(true));
        } else {
            GoodService.getInstance(this).addFavourite(value("type"), value("origin_id"), favouriteListener(true));
        }
    }

    public void gohome() {
        startActivity(new Intent(this, MainTabAcitivity.class));
    }

    public void gotoShopGoods(View view) {
        Intent intent = new Intent(this, HomeMainSearchActivity.class);
        intent.putExtra("keywork", value("shop_name"));
        // platform() doubles as the search type, so the shop search runs on this goods' own
        // platform.
        intent.putExtra("type", platform());
        startActivity(intent);
    }

    public void onBackClick() {
        finish();
    }
}
