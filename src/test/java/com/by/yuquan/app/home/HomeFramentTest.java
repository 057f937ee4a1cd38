package com.by.yuquan.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.TestAppApplication;
import com.by.yuquan.app.Waits;
import com.by.yuquan.app.base.dialog.IntelligentSearchDialog;
import com.by.yuquan.app.base.dialog.TaoBaoQuanDaoDialog;
import com.by.yuquan.app.home.search.HomeMainSearchActivity;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HomeFramentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final JsonObject state = TestAppApplication.backend.state;
    private ActivityController<MainTabAcitivity> controller;
    private MainTabAcitivity activity;

    @Before
    public void freshClicks() throws Exception {
        FreshClicks.reset();
    }

    private HomeFrament launch() {
        controller = Robolectric.buildActivity(MainTabAcitivity.class).setup();
        activity = controller.get();
        Waits.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_tab_content) instanceof HomeFrament);
        return (HomeFrament) activity.getSupportFragmentManager().findFragmentById(R.id.main_tab_content);
    }

    private void login(boolean withMobile) {
        SharedPreferencesUtils.put(app, "TOKEN", "token-10001");
        SharedPreferencesUtils.put(app, "USERINFO", TestAppApplication.backend.userById("10001").toString());
        SharedPreferencesUtils.put(app, "USERID", "10001");
        if (withMobile) SharedPreferencesUtils.put(app, "MOBILE", "13800138000");
    }

    private void click(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void taobaoBarConfirmHidesItAndOpensTheAuthorizationPage() {
        login(true);
        HomeFrament home = launch();
        Waits.until(() -> home.rlTaobaoAuthorization.getVisibility() == View.VISIBLE);
        click(home.tvTbAuthorization);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TaoBaoQuanDaoDialog);
        assertEquals("淘宝渠道认证", ((TextView) dialog.findViewById(R.id.commom_dialog_title)).getText().toString());
        dialog.findViewById(R.id.commom_dialog_confirm).performClick();
        assertEquals(View.GONE, home.rlTaobaoAuthorization.getVisibility());
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(AutoWebViewActivity1.class.getName(), web.getComponent().getClassName());
        assertEquals(TestAppApplication.backend.url() + "/h5/tb_oauth?uid=10001", web.getStringExtra("url"));
    }

    @Test
    public void taobaoBarWithoutMobileAsksToBindOne() {
        login(false);
        HomeFrament home = launch();
        Waits.until(() -> home.rlTaobaoAuthorization.getVisibility() == View.VISIBLE);
        click(home.tvTbAuthorization);
        assertEquals("您还未绑定手机号，设置后才可以完成操作，赶快去设置吧~", ShadowToast.getTextOfLatestToast());
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyLoginMobileActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(bind.getBooleanExtra("isBind", false));
    }

    @Test
    public void taobaoBarNeedsBothFlags() {
        login(true);
        state.getAsJsonObject("user_config").addProperty("TB_UNION_OPEN", "0");
        AppApplication.OAUTHURL = null;
        HomeFrament closed = launch();
        Waits.until(() -> AppApplication.OAUTHURL != null);
        assertEquals(View.GONE, closed.rlTaobaoAuthorization.getVisibility());

        state.getAsJsonObject("user_config").addProperty("TB_UNION_OPEN", "1");
        TestAppApplication.backend.userById("10001").addProperty("tb_authorized", true);
        AppApplication.OAUTHURL = null;
        HomeFrament authorized = launch();
        Waits.until(() -> AppApplication.OAUTHURL != null);
        assertEquals(View.GONE, authorized.rlTaobaoAuthorization.getVisibility());
        assertEquals(0, SharedPreferencesUtils.get(app, "TBAUTH", -1));
    }

    @Test
    public void bottomMessageRotatesAndItsCloseIsReported() {
        login(true);
        HomeFrament home = launch();
        Waits.until(() -> home.llOtherMessage.getVisibility() == View.VISIBLE);
        TextView text = (TextView) home.tbvTextbanner.getChildAt(0);
        assertEquals("新人专享：首单返现翻倍", text.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("邀请好友，一起省钱", text.getText().toString());

        click(activity.findViewById(R.id.tv_other_message_right));
        assertEquals(View.GONE, home.llOtherMessage.getVisibility());
        Waits.until(() -> TestAppApplication.backend.userById("10001").get("bottom_message_clicked").getAsBoolean());
    }

    @Test
    public void newMessageDotFollowsTheTotalsPerType() {
        login(true);
        SharedPreferencesUtils.put(app, "sys_msg_key1", 1);
        SharedPreferencesUtils.put(app, "sys_msg_key2", 0);
        launch();
        View dot = activity.findViewById(R.id.message_dot);
        Waits.until(() -> dot.getVisibility() == View.VISIBLE);

        SharedPreferencesUtils.put(app, "sys_msg_key2", 1);
        controller.pause().resume();
        Waits.until(() -> dot.getVisibility() == View.GONE);
    }

    private Fragment fallback() {
        state.remove("home");
        launch();
        Waits.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.home_no_pager_fragment) != null);
        return activity.getSupportFragmentManager().findFragmentById(R.id.home_no_pager_fragment);
    }

    private void setChild(String json) {
        state.add("home_child", new JsonParser().parse(json));
    }

    @Test
    public void fallbackListShowsItsRankAndOpensEachGoodsByPlatform() {
        Fragment list = fallback();
        assertSame(HomeIndex_listFrament.class, list.getClass());
        assertEquals("1", ((HomeIndex_listFrament) list).rankType);
        RecyclerView rows = ((HomeIndex_listFrament) list).recyclerView;
        Waits.until(() -> rows.getChildCount() == 4);
        Class<?>[] screens = {ShopTaobaoInfoactivity.class, ShopTaobaoInfoactivity.class, ShopJingDongInfoactivity.class, ShopPddInfoactivity.class};
        for (int i = 0; i < 4; i++) {
            rows.getChildAt(i).performClick();
            Intent detail = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), detail.getComponent().getClassName());
            assertEquals(((TextView) rows.getChildAt(i).findViewById(R.id.goods_item_title)).getText().toString(),
                    ((HashMap) detail.getSerializableExtra("good")).get("title"));
        }
    }

    @Test
    public void seckillFallbackListsItsRankUnderItsStateBar() {
        setChild("[{\"name\":\"edit-goods-miaosha\",\"params\":{\"style\":\"1\",\"link\":{\"url\":\"goods/miaosha?type=ms_2\"}}}]");
        HomeIndex_miaoshaFrament seckill = (HomeIndex_miaoshaFrament) fallback();
        assertEquals("2", seckill.rankType);
        Waits.until(() -> seckill.recyclerView.getChildCount() == 1);
        assertEquals("保温壶 1L", ((TextView) seckill.recyclerView.getChildAt(0).findViewById(R.id.goods_item_title)).getText().toString());
        seckill.setStateBar(30);
        assertEquals(30, seckill.getView().findViewById(R.id.miaosha_state_bar).getLayoutParams().height);
    }

    @Test
    public void rankTypeIsZeroWithoutAnUnderscoreOrAMatchingModule() {
        setChild("[{\"name\":\"edit-goods-list\",\"params\":{\"style\":\"0\",\"link\":{\"url\":\"goods/list?type=hot\"}}}]");
        assertEquals("0", ((HomeIndex_listFrament) fallback()).rankType);
        setChild("[{\"name\":\"edit-goods-miaosha\",\"params\":{\"style\":\"0\",\"link\":{\"url\":\"goods/miaosha?type=ms_2\"}}}]");
        Fragment list = fallback();
        assertSame(HomeIndex_listFrament.class, list.getClass());
        assertEquals("0", ((HomeIndex_listFrament) list).rankType);
    }

    private ClipboardManager clip(String text) {
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        return cm;
    }

    @Test
    public void copiedTokenShowsTheSearchDialogAndIsCleared() {
        String token = "复制这条￥AbCd1234Xy￥打开手机淘宝";
        ClipboardManager cm = clip(token);
        launch();
        Waits.until(() -> ShadowDialog.getLatestDialog() instanceof IntelligentSearchDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(token, ((TextView) dialog.findViewById(R.id.intelligent_search_content)).getText().toString());
        assertTrue(TextUtils.isEmpty(cm.getText()));
        dialog.findViewById(R.id.intelligent_search_jd).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeMainSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(token, search.getStringExtra("keywork"));
        assertEquals(1, search.getIntExtra("type", -1));
    }

    @Test
    public void clipboardDecisionComesFromTheText() {
        ClipboardManager cm = clip("13800138000");
        launch();
        // Back to the front with a goods title: shown, and the title stays on the clipboard.
        controller.pause().stop();
        clip("加厚保温杯 500ml");
        controller.restart().resume();
        Waits.until(() -> ShadowDialog.getLatestDialog() instanceof IntelligentSearchDialog);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("加厚保温杯 500ml", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.intelligent_search_content)).getText().toString());
        assertEquals("加厚保温杯 500ml", cm.getText().toString());
        assertFalse(AppApplication.IS_ON_FRONT);
    }

    @Test
    public void failedClipboardCheckShowsTheDialogAndClears() {
        ClipboardManager cm = clip("随便一段文字");
        TestAppApplication.backend.stop();
        launch();
        Waits.until(() -> ShadowDialog.getLatestDialog() instanceof IntelligentSearchDialog);
        assertTrue(TextUtils.isEmpty(cm.getText()));
    }
}
