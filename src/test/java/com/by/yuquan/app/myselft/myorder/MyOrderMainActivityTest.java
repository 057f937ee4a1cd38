/*
 * Exercises MyOrderMainActivity, which shows MyOrderMenuFragment, a menu of order sources, when
 * "notmenu" is false. When "notmenu" is true it shows MyOrderMainFragment. That fragment's pager
 * holds the user's own OrderListFragment and a MyTeamOrderFragment, which is itself paged by
 * status. login() resets the static ORDER_TYPES and ORDER_TYPE_INTO before every test, because the
 * screens fill and read them and they outlive any one activity. Tests add orders to the backend's
 * "orders" array. They then wait on shown(), which reports what a list has actually drawn, instead
 * of on the requests behind it.
 */
package com.by.yuquan.app.myselft.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.TestAppApplication;
import com.by.yuquan.app.Waits;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MyOrderMainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void login() {
        // Stores the same session keys a real login does: the token, the backend's full user
        // record as JSON, the user id and the mobile.
        SharedPreferencesUtils.put(app, "TOKEN", "token-10001");
        SharedPreferencesUtils.put(app, "USERINFO", TestAppApplication.backend.userById("10001").toString());
        SharedPreferencesUtils.put(app, "USERID", "10001");
        SharedPreferencesUtils.put(app, "MOBILE", "13800138000");
        // Starting ORDER_TYPES empty lets a test wait for it to reach four entries as proof that
        // the types have loaded. ORDER_TYPE_INTO "1" is the type the lists open on unless a test
        // sets another.
        MyOrderMainActivity.ORDER_TYPES = new ArrayList<>();
        MyOrderMainActivity.ORDER_TYPE_INTO = "1";
    }

    /**
     * The "notmenu" extra selects the content: false gives the menu fragment and true gives the
     * orders fragment.
     */
    private MyOrderMainActivity launch(boolean notmenu) {
        Intent intent = new Intent(app, MyOrderMainActivity.class).putExtra("notmenu", notmenu);
        return Robolectric.buildActivity(MyOrderMainActivity.class, intent).setup().get();
    }

    /**
     * The menu fragment is not yet in the container right after setup, so this waits for it.
     * openOrders, by contrast, reads its fragment at once.
     */
    private MyOrderMenuFragment openMenu() {
        MyOrderMainActivity activity = launch(false);
        Waits.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.myorder_container) != null);
        return (MyOrderMenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.myorder_container);
    }

    private MyOrderMainFragment openOrders() {
        return (MyOrderMainFragment) launch(true).getSupportFragmentManager().findFragmentById(R.id.myorder_container);
    }

    /**
     * The tests read views from the fragment this returns. So they count on getItem handing back
     * the page the pager has attached.
     */
    private static Fragment page(android.support.v4.view.ViewPager pager, int position) {
        return ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
    }

    /**
     * Assumes the tab layout's first child is the strip of tab views and that each tab is a
     * TextView. Position 0 is the leftmost tab.
     */
    private static TextView tab(View tabLayout, int position) {
        return (TextView) ((ViewGroup) ((ViewGroup) tabLayout).getChildAt(0)).getChildAt(position);
    }

    /** Past ClickUtils' interval; the idle after lets ButterKnife's static debounce re-enable for later tests. */
    private static void click(View view) {
        // Each call moves the looper clock forward by at least 600 ms. That also runs any delayed
        // tasks posted before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The titles a list shows, "" for its empty state, null before it has loaded. */
    private static String shown(Fragment list) {
        // A page whose view was never created has not been shown yet.
        if (list.getView() == null) return null;
        // The empty view takes priority, so rows still attached from an earlier load do not count
        // once it is visible.
        if (list.getView().findViewById(R.id.order_list_empty).getVisibility() == View.VISIBLE) return "";
        RecyclerView rows = list.getView().findViewById(R.id.order_list_recyclerview);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only attached rows are read, so rows scrolled off screen are left out. Titles are
            // joined with commas in display order; for example, three team orders give "T1,T0,T2".
            titles.append(i > 0 ? "," : "").append(((TextView) rows.getChildAt(i).findViewById(R.id.order_title)).getText());
        }
        // With neither the empty view nor rows, the list is still loading. It reports null, which
        // keeps a waiting test polling.
        return titles.length() == 0 ? null : titles.toString();
    }

    private static void addTeamOrder(String id, int type, String status, String time) {
        addOrder(true, id, type, status, time);
    }

    /**
     * Builds the JSON by string concatenation, so id, status and time must not contain quotes. The
     * title is set to the id, which is what shown() then returns. The uid is always the seed
     * user's.
     */
    private static void addOrder(boolean team, String id, int type, String status, String time) {
        TestAppApplication.backend.array("orders").add(new JsonParser().parse("{\"order_id\":\"" + id
                + "\",\"uid\":\"10001\",\"team\":" + team + ",\"type\":" + type + ",\"status\":\"" + status + "\",\"title\":\""
                + id + "\",\"price\":\"1.00\",\"commission\":\"0.10\",\"time\":\"" + time + "\"}"));
    }

    /**
     * Calendar months start at 0, so month 11 is set as 10. Noon keeps the time well inside the
     * day, because set() leaves the current seconds and milliseconds in place.
     */
    private static long day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day, 12, 0);
        return calendar.getTimeInMillis();
    }

    @Test
    public void menuShowsTheBackendRowsAndOpensThem() {
        MyOrderMenuFragment menu = openMenu();
        // The menu's rows and labels come from the backend's menu data. The row with no entry in
        // that data stays hidden.
        assertEquals(View.VISIBLE, menu.taoke_layout.getVisibility());
        assertEquals("淘宝京东拼多多订单", menu.taokeName.getText().toString());
        assertEquals("自营商城订单", menu.shangchengName.getText().toString());
        assertEquals("到店生活订单", menu.otoName.getText().toString());
        assertEquals(View.GONE, menu.xingyongka_layout.getVisibility());
        // Opening the menu also fills ORDER_TYPES; waiting for four entries keeps later steps from
        // racing that load.
        Waits.until(() -> MyOrderMainActivity.ORDER_TYPES.size() == 4);

        // The mall and in-store rows open the web view, each on a backend path that carries the
        // user's uid.
        click(menu.shangcheng_layout);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(AutoWebViewActivity1.class.getName(), web.getComponent().getClassName());
        assertEquals(TestAppApplication.backend.url() + "/h5/orders/bbc?uid=10001", web.getStringExtra("url"));
        click(menu.oto_layout);
        assertEquals(TestAppApplication.backend.url() + "/h5/orders/oto?uid=10001",
                shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        // The taoke row opens the orders screen itself, with "notmenu" true so that it skips the
        // menu.
        click(menu.taoke_layout);
        Intent orders = shadowOf(app).getNextStartedActivity();
        assertEquals(MyOrderMainActivity.class.getName(), orders.getComponent().getClassName());
        assertTrue(orders.getBooleanExtra("notmenu", false));
    }

    @Test
    public void menuShowsOnlyTheRowsOfTheTypesItKnows() {
        // The backend's menu is replaced with one known type and one card entry. Only the known
        // oto row appears and every other row stays hidden.
        TestAppApplication.backend.state.add("order_menu", new JsonParser().parse(
                "[{\"type\":\"oto\",\"url\":\"\",\"text\":\"到店\"},{\"type\":\"card\",\"url\":\"\",\"text\":\"卡\"}]"));
        MyOrderMenuFragment menu = openMenu();
        assertEquals(View.VISIBLE, menu.oto_layout.getVisibility());
        assertEquals(View.GONE, menu.taoke_layout.getVisibility());
        assertEquals(View.GONE, menu.shangcheng_layout.getVisibility());
        assertEquals(View.GONE, menu.xingyongka_layout.getVisibility());

        // Without a token, a freshly opened menu toasts a login prompt and shows no rows.
        SharedPreferencesUtils.remove(app, "TOKEN");
        menu = openMenu();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, menu.oto_layout.getVisibility());
    }

    @Test
    public void ordersScreenTabsOverMyAndTeamOrders() {
        MyOrderMainFragment orders = openOrders();
        assertEquals("我的订单", tab(orders.myorder_top_tablayout, 0).getText().toString());
        assertEquals("团队订单", tab(orders.myorder_top_tablayout, 1).getText().toString());
        assertTrue(tab(orders.myorder_top_tablayout, 0).isSelected());
        assertTrue(page(orders.myorder_top_viewpager, 0) instanceof OrderListFragment);

        // Selecting the second tab moves the pager to page 1 and marks that tab as selected.
        click(tab(orders.myorder_top_tablayout, 1));
        assertEquals(1, orders.myorder_top_viewpager.getCurrentItem());
        assertTrue(tab(orders.myorder_top_tablayout, 1).isSelected());
        assertTrue(page(orders.myorder_top_viewpager, 1) instanceof MyTeamOrderFragment);

        // The time-search row toggles the date picker: the first tap shows it and the second hides
        // it.
        click(orders.getView().findViewById(R.id.timeSearch_layout));
        assertEquals(View.VISIBLE, orders.selectDate_layout.getVisibility());
        click(orders.getView().findViewById(R.id.timeSearch_layout));
        assertEquals(View.GONE, orders.selectDate_layout.getVisibility());

        click(orders.titleBar_back);
        assertTrue(orders.getActivity().isFinishing());
    }

    @Test
    public void teamOrdersReloadForTheTypePickedInThePopup() {
        MyOrderMainFragment orders = openOrders();
        click(tab(orders.myorder_top_tablayout, 1));
        MyTeamOrderFragment team = (MyTeamOrderFragment) page(orders.myorder_top_viewpager, 1);
        Waits.until(() -> team.myteamorder_viewpager != null && team.myteamorder_viewpager.getAdapter() != null);
        assertEquals("全部", tab(team.myteamorder_tablayout, 0).getText().toString());
        assertEquals("已失效", tab(team.myteamorder_tablayout, 3).getText().toString());
        Fragment all = page(team.myteamorder_viewpager, 0);
        // Before any pick, the all-status page is empty for type "1". The types must also be
        // loaded, because the popup lists them.
        Waits.until(() -> "".equals(shown(all)) && MyOrderMainActivity.ORDER_TYPES.size() == 4);

        click(team.shaixuan_layout);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        RecyclerView types = popup.getContentView().findViewById(R.id.oredtype_listview);
        // The popup's list fills after it opens, so the test waits for all four type rows.
        Waits.until(() -> types.getChildCount() == 4);
        TextView pdd = types.getChildAt(2).findViewById(R.id.order_type_name);
        assertEquals("拼多多", pdd.getText().toString());
        // Picking the third row closes the popup and changes that row's text colour. It also
        // stores "3" in ORDER_TYPE_INTO and reloads the already open all-status page, which then
        // shows that type's order.
        click(types.getChildAt(2));
        assertFalse(popup.isShowing());
        assertEquals(0xFFFF5847, pdd.getCurrentTextColor());
        assertEquals("3", MyOrderMainActivity.ORDER_TYPE_INTO);
        Waits.until(() -> "抽纸 24 包".equals(shown(all)));
    }

    @Test
    public void myOrdersListTheUsersOwnOrdersOfTheOrderType() {
        // The type picked last, here JD, is where the user's own orders start.
        MyOrderMainActivity.ORDER_TYPE_INTO = "2";
        OrderListFragment mine = (OrderListFragment) page(openOrders().myorder_top_viewpager, 0);
        Waits.until(() -> "无线蓝牙耳机".equals(shown(mine)));
        // Calling initData directly reloads the list. With 1 as the third argument it shows a
        // different order, whose info line contains 已结算, and with 4 it shows the empty state.
        mine.initData(1, "", 1, true);
        Waits.until(() -> "加厚保温杯 500ml".equals(shown(mine)));
        RecyclerView rows = mine.getView().findViewById(R.id.order_list_recyclerview);
        assertTrue(rows.getLayoutManager() instanceof RecyclerViewNoBugLinearLayoutManager);
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.order_info)).getText().toString().contains("已结算"));

        mine.initData(1, "", 4, true);
        Waits.until(() -> "".equals(shown(mine)));
    }

    @Test
    public void teamStatusPagesShowOnlyTheirStatus() {
        // Three team orders of type 1 with statuses 1, 0 and 2. They are added before opening the
        // screen so that the first load includes them.
        addTeamOrder("T1", 1, "1", "2026-12-01");
        addTeamOrder("T0", 1, "0", "2026-12-02");
        addTeamOrder("T2", 1, "2", "2026-12-03");
        MyOrderMainFragment orders = openOrders();
        click(tab(orders.myorder_top_tablayout, 1));
        MyTeamOrderFragment team = (MyTeamOrderFragment) page(orders.myorder_top_viewpager, 1);
        Waits.until(() -> team.myteamorder_viewpager != null && team.myteamorder_viewpager.getAdapter() != null);
        // Page 0 lists all three in backend order. Pages 1 to 3 each hold the single order whose
        // status matches, so the tabs map to statuses 1, 0 and 2.
        String[] expected = {"T1,T0,T2", "T1", "T0", "T2"};
        for (int i = 0; i < expected.length; i++) {
            click(tab(team.myteamorder_tablayout, i));
            Fragment list = page(team.myteamorder_viewpager, i);
            // Copied into a local so the lambda captures a fixed value for this pass of the loop.
            String want = expected[i];
            Waits.until(() -> want.equals(shown(list)));
        }
        // Back on 全部, a type pick reloads the pages the pager keeps and spares the ones it dropped.
        click(tab(team.myteamorder_tablayout, 0));
        click(team.shaixuan_layout);
        RecyclerView types = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.oredtype_listview);
        Waits.until(() -> types.getChildCount() == 4);
        click(types.getChildAt(2));
        Fragment all = page(team.myteamorder_viewpager, 0);
        Waits.until(() -> "抽纸 24 包".equals(shown(all)));
        // Returning to the invalid page creates it again, so it loads with type "3" and shows the
        // same order as the all-status page.
        click(tab(team.myteamorder_tablayout, 3));
        Fragment invalid = page(team.myteamorder_viewpager, 3);
        Waits.until(() -> "抽纸 24 包".equals(shown(invalid)));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() {
        // Eleven own orders, B2 to B12, join the one the seed user already has. The first load
        // shows ten. Scrolling to the end fetches the next page, bringing the count to twelve.
        for (int i = 2; i <= 12; i++) addOrder(false, "B" + i, 1, "1", "2026-12-01");
        OrderListFragment mine = (OrderListFragment) page(openOrders().myorder_top_viewpager, 0);
        RecyclerView rows = mine.getView().findViewById(R.id.order_list_recyclerview);
        Waits.until(() -> rows.getAdapter().getItemCount() == 10 && rows.getChildCount() > 0);
        // Scrolling far past the last row makes sure the list reaches its end and asks for more.
        rows.scrollBy(0, 10000);
        Waits.until(() -> rows.getAdapter().getItemCount() == 12);
    }

    @Test
    public void searchLooksUpThePickedMonthOnTheCurrentPage() {
        // A team order in month 10, which later falls outside the month picked for search.
        addTeamOrder("T10", 1, "1", "2026-10-08");
        MyOrderMainFragment orders = openOrders();
        Fragment mine = page(orders.myorder_top_viewpager, 0);
        Waits.until(() -> "加厚保温杯 500ml".equals(shown(mine)));
        View search = orders.getView().findViewById(R.id.sousou_layout);

        click(orders.getView().findViewById(R.id.timeSearch_layout));
        // A month with none of the user's orders empties the list after searching, and the picker
        // closes. The month of the seeded order brings that order back.
        orders.selectDate.setDate(day(2026, 11, 15));
        click(search);
        assertEquals(View.GONE, orders.selectDate_layout.getVisibility());
        Waits.until(() -> "".equals(shown(mine)));
        orders.selectDate.setDate(day(2026, 12, 5));
        click(search);
        Waits.until(() -> "加厚保温杯 500ml".equals(shown(mine)));

        click(tab(orders.myorder_top_tablayout, 1));
        MyTeamOrderFragment team = (MyTeamOrderFragment) page(orders.myorder_top_viewpager, 1);
        Waits.until(() -> team.myteamorder_viewpager != null && team.myteamorder_viewpager.getAdapter() != null);
        Fragment all = page(team.myteamorder_viewpager, 0);
        // Before any search on the team page, its all-status list shows the month-10 order.
        Waits.until(() -> "T10".equals(shown(all)));
        // The picker still holds month 12, so the search on the current team page queries that
        // month and the month-10 order drops out.
        click(search);
        Waits.until(() -> "".equals(shown(all)));
    }
}
