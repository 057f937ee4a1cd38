/*
 * Robolectric tests of the JD, Taobao and PDD goods detail screens against the in-process backend,
 * plus the static helpers the share screen tests import. A test signs in by writing the values the
 * app reads from shared preferences, fetches a goods map from the backend with goods, opens a
 * screen with it through open, and drives it with click, which returns the intent a tap started.
 * The tests check displayed fields and where each button leads, favouriting per signed-in user,
 * and buy buttons that use the store's app when installed and an in-app web page otherwise.
 */
package com.by.yuquan.app.shopinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.TestAppApplication;
import com.by.yuquan.app.Waits;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class ShopJingDongInfoactivityTest {

    /**
     * Writes the session values the app reads; the backend maps token-10001 to uid 10001, as the
     * favourites assertions show. Screens read them when a tap needs them, so calling this after a
     * screen is open still signs in its later taps.
     */
    static void login() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.put(app, "TOKEN", "token-10001");
        SharedPreferencesUtils.put(app, "USERINFO", "{\"uid\":\"10001\",\"mobile\":\"13800138000\"}");
        SharedPreferencesUtils.put(app, "USERID", "10001");
        SharedPreferencesUtils.put(app, "MOBILE", "13800138000");
    }

    /**
     * Registers the package with Robolectric's package manager so installed-app checks that ask
     * for its PackageInfo find it; signatures stay empty unless given, and the WeChat SDK needs
     * one.
     */
    static void install(String appPackage, Signature... signatures) {
        PackageInfo info = new PackageInfo();
        info.packageName = appPackage;
        info.signatures = signatures;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The goods the broadcast bar hands in: JD (21) from material_detail, 11 and 31 as it lists them. */
    static HashMap goods(int type) throws Exception {
        // JD goods (type 21) come from the material detail list; every other type comes from the
        // config goods list.
        String path = type == 21 ? "/api/goods/material_detail?type=21&sku=jd2001" : "/api/config/bobo";
        // The \A delimiter makes next() return the whole reply as one token.
        try (Scanner in = new Scanner(new URL(TestAppApplication.backend.url() + path).openStream(), "UTF-8")) {
            Object data = ((HashMap) JsonUtils.stringToJsonObject(in.useDelimiter("\\A").next())).get("data");
            // Type 21 takes the first material; otherwise the index is type / 10 - 1, so 11 gives
            // 0 and 31 gives 2, and a type past the list's end throws IndexOutOfBoundsException.
            return (HashMap) (type == 21 ? ((ArrayList) data).get(0) : ((ArrayList) ((HashMap) data).get("goods")).get(type / 10 - 1));
        }
    }

    /**
     * setup takes the screen through create, start and resume with the map as its "good" extra.
     */
    static <T extends Activity> T open(Class<T> screen, HashMap good) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("good", good)).setup().get();
    }

    /**
     * Idling the main looper runs what the tap posted before the started intent is read; the
     * result is null if nothing was started, and each started intent is returned only once.
     */
    static Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Appends '|' after every text, the last included, which is why expected strings end with '|'.
     */
    static String texts(TextView... views) {
        StringBuilder all = new StringBuilder();
        for (TextView view : views) all.append(view.getText()).append('|');
        return all.toString();
    }

    static String clipboard(Context screen) {
        return ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void showsTheGoodsAndItsButtonsOpenTheirScreens() throws Exception {
        login();
        ShopJingDongInfoactivity s = open(ShopJingDongInfoactivity.class, goods(21));
        // Child 0 of the banner is a ViewPager whose adapter holds the goods' two pictures.
        assertEquals(2, ((ViewPager) s.shopinfo_banner.getChildAt(0)).getAdapter().getCount());
        assertEquals("无线蓝牙耳机|129.00|原价¥159.00|30元优惠券|使用期限：2026.12.01-2026.12.20|860|预估收益¥9.00|降噪通话，续航 30 小时|声悦自营店|",
                texts(s.goodName, s.shopinfo_jiage_x, s.shopinfo_jiage_y, s.shopinfo_yhq_num, s.coupon_at_time, s.volume, s.yujishouyi, s.description, s.shopName_txt));
        assertEquals("赚¥9.00|省¥9.00|9.00|0.90|¥4.50|",
                texts(s.share_zhuan, s.zigou_zhuan, s.momeny_txt_1, s.momeny_txt_2, s.shengjizhuan_zhuan));
        assertEquals(R.mipmap.from_jd, shadowOf(s.good_from_logo.getDrawable()).getCreatedFromResId());
        assertEquals(TestAppApplication.backend.url() + "/h5/goods_detail?sku=jd2001", s.shopdetailsfragment_webveiw.getUrl());

        assertEquals("https://mall.jd.com/index-601.html", click(s, R.id.gotoShop).getStringExtra("url"));
        Intent search = click(s, R.id.gotoshopgoods_list);
        // The search extra key is spelled "keywork"; type 1 here is JD, against 2 for PDD below.
        assertEquals("声悦自营店 1", search.getStringExtra("keywork") + " " + search.getIntExtra("type", -1));
        assertEquals(Url.getInstance().BASE_HTML_URL + "/upgrade", click(s, R.id.shegnjiyunyingshang).getStringExtra("url"));
        assertEquals(MainTabAcitivity.class.getName(), click(s, R.id.home_layout).getComponent().getClassName());
        Intent share = click(s, R.id.share_layout);
        assertEquals(ShareActivityV3_2.class.getName(), share.getComponent().getClassName());
        // The share screen gets the same goods map, identified by origin_id jd2001.
        assertEquals("jd2001", ((HashMap) share.getSerializableExtra("good")).get("origin_id"));
        click(s, R.id.copy_bu);
        assertEquals("降噪通话，续航 30 小时", clipboard(s));
        click(s, R.id.back_layout);
        assertTrue(s.isFinishing());
    }

    @Test
    public void favouriteTapAddsOrRemovesForTheLoggedInUser() throws Exception {
        // Not signed in: the favourite tap only asks for login, and the share button leads to the
        // login screen.
        ShopJingDongInfoactivity s = open(ShopJingDongInfoactivity.class, goods(21));
        click(s, R.id._colletion_layout);
        Waits.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MyLoginSelectActivity.class.getName(), click(s, R.id.share_layout).getComponent().getClassName());
        login();
        click(s, R.id._colletion_layout);
        // The label changes only after the backend answers, hence the wait.
        Waits.until(() -> "已收藏".equals(s._colletion_txt.getText().toString()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The backend stores favourites per uid as type:sku, here "21:jd2001".
        assertEquals("[\"21:jd2001\"]", TestAppApplication.backend.state.getAsJsonObject("favourites").get("10001").toString());

        // A fresh screen reads the favourite state back from the backend, and tapping again
        // removes it.
        ShopJingDongInfoactivity again = open(ShopJingDongInfoactivity.class, goods(21));
        Waits.until(() -> "已收藏".equals(again._colletion_txt.getText().toString()));
        click(again, R.id._colletion_layout);
        Waits.until(() -> "收藏".equals(again._colletion_txt.getText().toString()));
        assertEquals("[]", TestAppApplication.backend.state.getAsJsonObject("favourites").get("10001").toString());
    }

    @Test
    public void buyOpensCouponOrItemUrlInAppOrWebView() throws Exception {
        // Without the Taobao app the coupon opens in the in-app web screen; once it is installed,
        // the same URL goes to the app as ACTION_VIEW.
        ShopTaobaoInfoactivity taobao = open(ShopTaobaoInfoactivity.class, goods(11));
        String coupon = "https://uland.taobao.com/coupon/edetail?itemId=tb1001";
        assertEquals(coupon, click(taobao, R.id.onGetYhqLayout).getStringExtra("url"));
        install("com.taobao.taobao");
        Intent app = click(taobao, R.id.onGetYhqLayout);
        assertEquals(Intent.ACTION_VIEW + " com.taobao.taobao " + coupon, app.getAction() + " " + app.getPackage() + " " + app.getDataString());

        // A top-level user is given no upgrade figure: the row is hidden.
        HashMap topLevel = goods(31);
        topLevel.remove("upgrade_commission");
        ShopPddInfoactivity pdd = open(ShopPddInfoactivity.class, topLevel);
        assertEquals(View.GONE, pdd.youhuaquan_layout.getVisibility());
        assertEquals(View.GONE, pdd.rl_shengji.getVisibility());
        assertEquals(View.VISIBLE, pdd.new_share_zhuan_layout.getVisibility());
        // The PDD buy button opens the goods page URL in the web screen.
        assertEquals("https://mobile.yangkeduo.com/goods.html?goods_id=pdd3001", click(pdd, R.id.onGetYhqLayout).getStringExtra("url"));
        assertEquals(2, click(pdd, R.id.gotoshopgoods_list).getIntExtra("type", -1));
    }
}
