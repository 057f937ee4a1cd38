package com.by.yuquan.app.shopinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.TestAppApplication;
import com.by.yuquan.app.Waits;
import com.by.yuquan.app.home.search.HomeMainSearchActivity;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class ShopJingDongInfoactivityTest {

    static void login() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.put(app, "TOKEN", "token-10001");
        SharedPreferencesUtils.put(app, "USERINFO", "{\"uid\":\"10001\",\"mobile\":\"13800138000\"}");
        SharedPreferencesUtils.put(app, "USERID", "10001");
        SharedPreferencesUtils.put(app, "MOBILE", "13800138000");
    }

    static void install(String appPackage) {
        PackageInfo info = new PackageInfo();
        info.packageName = appPackage;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static HashMap reply(Consumer<OnLoadListener<HashMap>> request) {
        AtomicReference<HashMap> result = new AtomicReference<>();
        request.accept(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                result.set(map);
            }

            @Override
            public void fail(HashMap map) {
                result.set(map);
            }
        });
        Waits.until(() -> result.get() != null);
        return result.get();
    }

    /** The goods the broadcast bar hands in: a JD goods from material_detail, the others as listed. */
    static HashMap goods(String type) {
        Context app = RuntimeEnvironment.getApplication();
        if ("21".equals(type)) {
            return (HashMap) ((ArrayList) reply(l -> GoodService.getInstance(app).getmaterial_detail("21", "jd2001", l)).get("data")).get(0);
        }
        ArrayList list = (ArrayList) ((HashMap) reply(l -> ConfigService.getInstance(app).getBoBoInfo(l)).get("data")).get("goods");
        return (HashMap) list.get("11".equals(type) ? 0 : 2);
    }

    static <T extends Activity> T open(Class<T> screen, HashMap good) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("good", good);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void showsTheJdGoodsFromTheMaterialDetail() {
        ShopJingDongInfoactivity screen = open(ShopJingDongInfoactivity.class, goods("21"));
        assertEquals(2, ((ViewPager) screen.shopinfo_banner.getChildAt(0)).getAdapter().getCount());
        assertEquals("无线蓝牙耳机", screen.goodName.getText().toString());
        assertEquals("129.00", screen.shopinfo_jiage_x.getText().toString());
        assertEquals("原价¥159.00", screen.shopinfo_jiage_y.getText().toString());
        assertEquals("30元优惠券", screen.shopinfo_yhq_num.getText().toString());
        assertEquals("使用期限：2026.12.01-2026.12.20", screen.coupon_at_time.getText().toString());
        assertEquals("860", screen.volume.getText().toString());
        assertEquals("预估收益¥9.00", screen.yujishouyi.getText().toString());
        assertEquals("降噪通话，续航 30 小时", screen.description.getText().toString());
        assertEquals("声悦自营店", screen.shopName_txt.getText().toString());
        assertEquals(TestAppApplication.backend.url() + "/h5/goods_detail?sku=jd2001", screen.shopdetailsfragment_webveiw.getUrl());
    }

    @Test
    public void favouriteTapAddsThenRemovesTheGoodsAndANewScreenShowsTheStoredState() {
        login();
        ShopJingDongInfoactivity screen = open(ShopJingDongInfoactivity.class, goods("21"));
        click(screen, R.id._colletion_layout);
        Waits.until(() -> "已收藏".equals(screen._colletion_txt.getText().toString()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[\"21:jd2001\"]", TestAppApplication.backend.state.getAsJsonObject("favourites").get("10001").toString());

        ShopJingDongInfoactivity again = open(ShopJingDongInfoactivity.class, goods("21"));
        Waits.until(() -> "已收藏".equals(again._colletion_txt.getText().toString()));
        click(again, R.id._colletion_layout);
        Waits.until(() -> "收藏".equals(again._colletion_txt.getText().toString()));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", TestAppApplication.backend.state.getAsJsonObject("favourites").get("10001").toString());
    }

    @Test
    public void loggedOutTheFavouriteTapSaysToLogInAndShareOpensTheLogin() {
        ShopJingDongInfoactivity screen = open(ShopJingDongInfoactivity.class, goods("21"));
        click(screen, R.id._colletion_layout);
        Waits.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏", screen._colletion_txt.getText().toString());
        assertEquals(MyLoginSelectActivity.class.getName(), click(screen, R.id.share_layout).getComponent().getClassName());
    }

    @Test
    public void buttonsOpenShopSearchUpgradeHomeShareAndCopyTheDescription() {
        login();
        ShopJingDongInfoactivity screen = open(ShopJingDongInfoactivity.class, goods("21"));
        assertEquals("https://mall.jd.com/index-601.html", click(screen, R.id.gotoShop).getStringExtra("url"));
        Intent search = click(screen, R.id.gotoshopgoods_list);
        assertEquals(HomeMainSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("声悦自营店", search.getStringExtra("keywork"));
        assertEquals(1, search.getIntExtra("type", -1));
        assertEquals(Url.getInstance().BASE_HTML_URL + "/upgrade", click(screen, R.id.shegnjiyunyingshang).getStringExtra("url"));
        assertEquals(MainTabAcitivity.class.getName(), click(screen, R.id.home_layout).getComponent().getClassName());
        Intent share = click(screen, R.id.share_layout);
        assertEquals(ShareActivityV3_2.class.getName(), share.getComponent().getClassName());
        assertEquals("jd2001", ((HashMap) share.getSerializableExtra("good")).get("origin_id"));
        click(screen, R.id.copy_bu);
        ClipboardManager cm = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("降噪通话，续航 30 小时", cm.getPrimaryClip().getItemAt(0).getText().toString());
        click(screen, R.id.back_layout);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void buyOpensTheCouponOrItemUrlInThePlatformAppWhenInstalledElseInTheWebView() {
        ShopTaobaoInfoactivity taobao = open(ShopTaobaoInfoactivity.class, goods("11"));
        Intent web = click(taobao, R.id.onGetYhqLayout);
        assertEquals(AutoWebViewActivity1.class.getName(), web.getComponent().getClassName());
        assertEquals("https://uland.taobao.com/coupon/edetail?itemId=tb1001", web.getStringExtra("url"));
        install("com.taobao.taobao");
        Intent app = click(taobao, R.id.onGetYhqLayout);
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("com.taobao.taobao", app.getPackage());
        assertEquals("https://uland.taobao.com/coupon/edetail?itemId=tb1001", app.getDataString());

        ShopPddInfoactivity pdd = open(ShopPddInfoactivity.class, goods("31"));
        assertEquals(View.GONE, pdd.youhuaquan_layout.getVisibility());
        assertEquals("https://mobile.yangkeduo.com/goods.html?goods_id=pdd3001", click(pdd, R.id.onGetYhqLayout).getStringExtra("url"));
        assertEquals(2, click(pdd, R.id.gotoshopgoods_list).getIntExtra("type", -1));
    }
}
