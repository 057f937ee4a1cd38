/*
 * Covers the home fragment's Taobao authorization bar, the rotating bottom message, the
 * new-message dot, the fallback goods list used when the backend has no home layout, and the
 * clipboard search dialog. Each test changes preferences, the clipboard or the backend state first
 * and then launches the main tab, since the fragment reads them as it starts. launch keeps the
 * controller, so tests can pause, stop, restart and resume the screen. click moves the clock 600
 * ms ahead before a tap and drains the looper after it.
 */
package com.by.yuquan.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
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
    /**
     * The backend's live state object; changing it here changes what later requests return.
     */
    private final JsonObject state = TestAppApplication.backend.state;
    private ActivityController<MainTabAcitivity> controller;
    private MainTabAcitivity activity;

    private HomeFrament launch() {
        controller = Robolectric.buildActivity(MainTabAcitivity.class).setup();
        activity = controller.get();
        Waits.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_tab_content) instanceof HomeFrament);
        return (HomeFrament) activity.getSupportFragmentManager().findFragmentById(R.id.main_tab_content);
    }

    /**
     * Stores what a login leaves behind. withMobile decides whether a bound phone number exists,
     * which the Taobao bar checks before it acts.
     */
    private void login(boolean withMobile) {
        SharedPreferencesUtils.put(app, "TOKEN", "token-10001");
        SharedPreferencesUtils.put(app, "USERINFO", TestAppApplication.backend.userById("10001").toString());
        SharedPreferencesUtils.put(app, "USERID", "10001");
        if (withMobile) SharedPreferencesUtils.put(app, "MOBILE", "13800138000");
    }

    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        // Drains what the click posted, such as ButterKnife re-enabling clicks, before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String started() {
        // peek leaves the intent queued, so a test can still take it with get to read its extras.
        return shadowOf(activity).peekNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void taobaoBarConfirmHidesItAndOpensTheAuthorizationPage() {
        login(true);
        HomeFrament home = launch();
        // The bar appears only after the backend's replies, so the test waits for it.
        Waits.until(() -> home.rlTaobaoAuthorization.getVisibility() == View.VISIBLE);
        click(home.tvTbAuthorization);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TaoBaoQuanDaoDialog);
        assertEquals("淘宝渠道认证", text(dialog.getWindow().getDecorView(), R.id.commom_dialog_title));
        // Confirming must both hide the bar and open the authorization page, whose address carries
        // the user's uid.
        dialog.findViewById(R.id.commom_dialog_confirm).performClick();
        assertEquals(View.GONE, home.rlTaobaoAuthorization.getVisibility());
        assertEquals(AutoWebViewActivity1.class.getName(), started());
        assertEquals(TestAppApplication.backend.url() + "/h5/tb_oauth?uid=10001",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void taobaoBarWithoutMobileAsksToBindOne() {
        login(false);
        HomeFrament home = launch();
        Waits.until(() -> home.rlTaobaoAuthorization.getVisibility() == View.VISIBLE);
        click(home.tvTbAuthorization);
        // Without a mobile number the tap shows a toast and opens the phone screen in bind mode
        // instead of the dialog.
        assertEquals("您还未绑定手机号，设置后才可以完成操作，赶快去设置吧~", ShadowToast.getTextOfLatestToast());
        assertEquals(MyLoginMobileActivity.class.getName(), started());
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("isBind", false));
    }

    @Test
    public void taobaoBarNeedsBothFlags() {
        login(true);
        // TB_UNION_OPEN 0 keeps the bar hidden even for a user who is not authorized yet.
        state.getAsJsonObject("user_config").addProperty("TB_UNION_OPEN", "0");
        // OAUTHURL is cleared before each launch and then awaited as the sign that the startup
        // replies arrived; a hidden bar offers nothing else to wait for.
        AppApplication.OAUTHURL = null;
        HomeFrament closed = launch();
        Waits.until(() -> AppApplication.OAUTHURL != null);
        assertEquals(View.GONE, closed.rlTaobaoAuthorization.getVisibility());

        state.getAsJsonObject("user_config").addProperty("TB_UNION_OPEN", "1");
        // Second case: the union is open, but the user is already authorized, which also keeps the
        // bar hidden.
        TestAppApplication.backend.userById("10001").addProperty("tb_authorized", true);
        AppApplication.OAUTHURL = null;
        HomeFrament authorized = launch();
        Waits.until(() -> AppApplication.OAUTHURL != null);
        assertEquals(View.GONE, authorized.rlTaobaoAuthorization.getVisibility());
    }

    @Test
    public void bottomMessageRotatesAndItsCloseIsReported() {
        login(true);
        HomeFrament home = launch();
        Waits.until(() -> home.llOtherMessage.getVisibility() == View.VISIBLE);
        TextView text = (TextView) home.tbvTextbanner.getChildAt(0);
        assertEquals("新人专享：首单返现翻倍", text.getText().toString());
        // 3 seconds of clock move the bottom banner on to its next message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("邀请好友，一起省钱", text.getText().toString());

        click(activity.findViewById(R.id.tv_other_message_right));
        assertEquals(View.GONE, home.llOtherMessage.getVisibility());
        // The close is reported in a background request, and the backend records it on the user,
        // so the flag is polled.
        Waits.until(() -> TestAppApplication.backend.userById("10001").get("bottom_message_clicked").getAsBoolean());
    }

    @Test
    public void newMessageDotFollowsTheTotalsPerType() {
        login(true);
        // sys_msg_key1 and sys_msg_key2 are stored counts per message type. The test expects the
        // dot to show while a stored count differs from the backend's total for its type, and to
        // hide once both match.
        SharedPreferencesUtils.put(app, "sys_msg_key1", 1);
        SharedPreferencesUtils.put(app, "sys_msg_key2", 0);
        launch();
        View dot = activity.findViewById(R.id.message_dot);
        Waits.until(() -> dot.getVisibility() == View.VISIBLE);

        SharedPreferencesUtils.put(app, "sys_msg_key2", 1);
        // Pausing and resuming reruns the check against the updated stored counts.
        controller.pause().resume();
        Waits.until(() -> dot.getVisibility() == View.GONE);
    }

    /**
     * Removes the home layout so the fragment falls back to a single list. A non-null name adds
     * one home_child module whose style and link URL the fragment uses to pick the list's kind and
     * rank type.
     */
    private HomeIndex_listFrament fallback(String name, String style, String url) {
        state.remove("home");
        // Gson's JsonParser.parse reads leniently, so the single-quoted keys and values here
        // parse.
        if (name != null) state.add("home_child", new JsonParser().parse(String.format(
                "[{name:'edit-goods-%s',params:{style:'%s',link:{url:'%s'}}}]", name, style, url)));
        launch();
        // The fallback fragment is placed in home_no_pager_fragment once the replies arrive.
        Waits.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.home_no_pager_fragment) != null);
        return (HomeIndex_listFrament) activity.getSupportFragmentManager().findFragmentById(R.id.home_no_pager_fragment);
    }

    @Test
    public void fallbackListShowsItsRankAndOpensEachGoodsByPlatform() {
        HomeIndex_listFrament list = fallback(null, null, null);
        assertSame(HomeIndex_listFrament.class, list.getClass());
        // With no child module the plain list is used, with rank type 1.
        assertEquals("1", list.rankType);
        RecyclerView rows = list.recyclerView;
        Waits.until(() -> rows.getChildCount() == 4);
        // Expected screens for the four backend rows, in order: two Taobao, one JD, one PDD.
        Class<?>[] screens = {ShopTaobaoInfoactivity.class, ShopTaobaoInfoactivity.class, ShopJingDongInfoactivity.class, ShopPddInfoactivity.class};
        for (int i = 0; i < 4; i++) {
            rows.getChildAt(i).performClick();
            assertEquals(screens[i].getName(), started());
            // The goods map handed to the detail screen must carry the title shown in its row.
            assertEquals(text(rows.getChildAt(i), R.id.goods_item_title),
                    ((HashMap) shadowOf(activity).getNextStartedActivity().getSerializableExtra("good")).get("title"));
        }
    }

    @Test
    public void seckillKindAndRankTypeComeFromTheChildModule() {
        // A miaosha module with style 1 yields the seckill fragment with rank type 2 and the
        // backend's single seckill row.
        HomeIndex_miaoshaFrament seckill = (HomeIndex_miaoshaFrament) fallback("miaosha", "1", "goods/miaosha?type=ms_2");
        assertEquals("2", seckill.rankType);
        Waits.until(() -> seckill.recyclerView.getChildCount() == 1);
        assertEquals("保温壶 1L", text(seckill.recyclerView.getChildAt(0), R.id.goods_item_title));
        seckill.setStateBar(30);
        // setStateBar sets the seckill state bar's height to the given pixels.
        assertEquals(30, seckill.getView().findViewById(R.id.miaosha_state_bar).getLayoutParams().height);

        // A list module with style 0 gives rank type 0, and the same miaosha module with style 0
        // falls back to the plain list with rank type 0.
        assertEquals("0", fallback("list", "0", "goods/list?type=hot").rankType);
        HomeIndex_listFrament list = fallback("miaosha", "0", "goods/miaosha?type=ms_2");
        assertSame(HomeIndex_listFrament.class, list.getClass());
        assertEquals("0", list.rankType);
    }

    private ClipboardManager clip(String text) {
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The fragment reads this text when it comes to the front.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        return cm;
    }

    private Dialog searchDialog() {
        Waits.until(() -> ShadowDialog.getLatestDialog() instanceof IntelligentSearchDialog);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void copiedTokenShowsTheSearchDialogAndIsCleared() {
        String token = "复制这条￥AbCd1234Xy￥打开手机淘宝";
        ClipboardManager cm = clip(token);
        launch();
        Dialog dialog = searchDialog();
        assertEquals(token, text(dialog.getWindow().getDecorView(), R.id.intelligent_search_content));
        // The copied text is shown in full and then removed from the clipboard so it does not
        // trigger the dialog again.
        assertTrue(TextUtils.isEmpty(cm.getText()));
        dialog.findViewById(R.id.intelligent_search_jd).performClick();
        assertEquals(HomeMainSearchActivity.class.getName(), started());
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(token, search.getStringExtra("keywork"));
        // The JD button opens search with the copied text as keyword and type 1.
        assertEquals(1, search.getIntExtra("type", -1));
    }

    @Test
    public void clipboardDecisionComesFromTheText() {
        // A phone number on the clipboard at launch is expected to show no dialog; the single
        // shown dialog counted below proves it.
        ClipboardManager cm = clip("13800138000");
        launch();
        // Back to the front with a goods title: shown, and the title stays on the clipboard.
        controller.pause().stop();
        clip("加厚保温杯 500ml");
        controller.restart().resume();
        assertEquals("加厚保温杯 500ml", text(searchDialog().getWindow().getDecorView(), R.id.intelligent_search_content));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("加厚保温杯 500ml", cm.getText().toString());
        // A failed check shows the dialog too, and clears the text.
        controller.pause().stop();
        clip("随便一段文字");
        TestAppApplication.backend.stop();
        controller.restart().resume();
        // Two dialogs shown in total: the goods title's and this failed check's.
        Waits.until(() -> ShadowDialog.getShownDialogs().size() == 2);
        assertTrue(TextUtils.isEmpty(cm.getText()));
    }
}
