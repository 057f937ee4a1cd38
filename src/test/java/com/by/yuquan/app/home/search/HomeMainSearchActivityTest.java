/*
 * Robolectric tests that drive the home search screen end to end. Each test launches an activity
 * with an Intent, fetches the search result fragment placed in main_search_container, and compares
 * the list rows' titles with an expected order once refreshing has stopped. The goods come from
 * the state held by TestAppApplication.backend, so a test adds to that state when it needs new
 * data. The tests read views through fields of the activity and fragment, so those fields must
 * stay reachable from this package.
 */
package com.by.yuquan.app.home.search;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.TestAppApplication;
import com.by.yuquan.app.Waits;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeMainSearchActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so its views and any fragment
     * added on startup exist before the test touches them.
     */
    private static HomeMainSearchActivity launch(Intent intent) {
        return Robolectric.buildActivity(HomeMainSearchActivity.class, intent).setup().get();
    }

    /**
     * Builds the Intent the search screen starts from. The keyword goes in the extra "keywork",
     * spelled exactly as written, and the platform index goes in "type"; this file uses 0, 1 and
     * 2.
     */
    private static HomeSearchFragment results(String keyword, int type) {
        return results(launch(new Intent(RuntimeEnvironment.getApplication(), HomeMainSearchActivity.class)
                .putExtra("keywork", keyword).putExtra("type", type)));
    }

    /**
     * The result fragment only appears after a search runs, so the lookup goes through Waits.until
     * before the cast. A cast done straight away could yield null, and the test would then fail
     * later with a NullPointerException.
     */
    private static HomeSearchFragment results(HomeMainSearchActivity search) {
        Waits.until(() -> search.getSupportFragmentManager().findFragmentById(R.id.main_search_container) != null);
        return (HomeSearchFragment) search.getSupportFragmentManager().findFragmentById(R.id.main_search_container);
    }

    /**
     * Reads the goods_item_title text of every child the list currently holds. The condition
     * requires that the refresh spinner has stopped and that the titles equal the given ones
     * exactly and in order. An extra, missing or reordered row keeps the condition false.
     */
    private static void showsInOrder(HomeSearchFragment results, String... titles) {
        Waits.until(() -> {
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < results.search_result_listview.getChildCount(); i++) {
                shown.add(((TextView) results.search_result_listview.getChildAt(i).findViewById(R.id.goods_item_title)).getText().toString());
            }
            // The isRefreshing check stops a list that matches while a request is still running
            // from passing early.
            return !results.swiperefreshlayout.isRefreshing() && shown.equals(asList(titles));
        });
    }

    @Test
    public void typedKeywordFromHomeShowsItsResults() {
        MainTabAcitivity main = Robolectric.buildActivity(MainTabAcitivity.class).setup().get();
        Waits.until(() -> main.findViewById(R.id.home_search_edt) != null);
        main.findViewById(R.id.home_search_edt).performClick();
        // The test launches the Intent the home screen itself started, so the search activity
        // receives exactly what the app builds.
        HomeMainSearchActivity search = launch(shadowOf(main).getNextStartedActivity());
        search.keywordEdit.setText("保温");
        search.searchButton.performClick();
        HomeSearchFragment results = results(search);
        showsInOrder(results, "加厚保温杯 500ml", "保温饭盒 双层", "保温壶 1L");
        // The typed keyword must carry over into the fragment's own search field, and the
        // empty-state layout must stay hidden.
        assertEquals("保温", results.search_edit.getText().toString());
        assertEquals(View.GONE, results.nomessage_layout.getVisibility());
    }

    @Test
    public void sortHeadersSearchAgainInTheirOrder() {
        HomeSearchFragment results = results("保温", 0);
        showsInOrder(results, "加厚保温杯 500ml", "保温饭盒 双层", "保温壶 1L");
        // Each sort header starts a new search. The expected orders follow the backend's goods
        // data. The zh header restores the first order, so that order is the one the default
        // search gives.
        results.search_result_yjbl_layout.performClick();
        showsInOrder(results, "保温饭盒 双层", "保温壶 1L", "加厚保温杯 500ml");
        results.search_result_qhj_layout.performClick();
        showsInOrder(results, "加厚保温杯 500ml", "保温壶 1L", "保温饭盒 双层");
        results.search_result_xl_layout.performClick();
        showsInOrder(results, "保温壶 1L", "加厚保温杯 500ml", "保温饭盒 双层");
        results.search_result_zh_layout.performClick();
        showsInOrder(results, "加厚保温杯 500ml", "保温饭盒 双层", "保温壶 1L");
    }

    @Test
    public void handedInKeywordSearchesItsPlatformAndRefreshReloads() throws Exception {
        HomeSearchFragment jd = results("耳机", 1);
        showsInOrder(jd, "无线蓝牙耳机");
        assertEquals("京东", jd.title_center.getText().toString());

        // With type 2 the keyword matches no goods at first, so the empty-state layout shows and
        // the list is hidden.
        HomeSearchFragment pdd = results("保温", 2);
        Waits.until(() -> pdd.nomessage_layout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pdd.search_result_listview.getVisibility());
        // Appending a goods entry to the backend's live "goods" array changes only what the next
        // request returns; the screen shows nothing new until a refresh.
        TestAppApplication.backend.array("goods").add(new JsonParser().parse(
                "{\"type\":31,\"title\":\"保温袋\",\"price\":\"9.90\",\"commission\":\"0.30\",\"volume\":10,\"shop_name\":\"家纸百货店\",\"rank_type\":\"0\"}"));
        // SwipeRefreshLayout keeps its listener in the private field mListener, so the test reads
        // it by reflection and calls onRefresh directly, the same call a pull gesture ends in. If
        // that field were renamed, the lookup would throw NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pdd.swiperefreshlayout)).onRefresh();
        showsInOrder(pdd, "保温袋");
        assertEquals(View.GONE, pdd.nomessage_layout.getVisibility());
    }

    /**
     * Flattens a view tree depth first into each TextView's text followed by "|". Views that are
     * neither a TextView nor a ViewGroup add nothing. For example, a group holding "原价¥59.00" and
     * "x" gives "原价¥59.00|x|". The first text gets no leading "|", so a "|text|" match only finds
     * texts that are not first in the tree.
     */
    private static String allText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        // The instanceof test sits in the loop condition, so a plain View skips the loop and
        // yields "".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(allText(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void shopNameFindsItsGoodsWhoseDetailShowsNoMissingField() {
        // A shop name used as the keyword matches only that shop's two goods. Index 1 in the next
        // steps is "保温壶 1L".
        HomeSearchFragment results = results("暖杯旗舰店", 0);
        showsInOrder(results, "加厚保温杯 500ml", "保温壶 1L");
        results.search_result_listview.getChildAt(1).performClick();
        Intent intent = shadowOf(results.getActivity()).getNextStartedActivity();
        ShopTaobaoInfoactivity detail = Robolectric.buildActivity(ShopTaobaoInfoactivity.class, intent).setup().get();
        String shown = allText(detail.getWindow().getDecorView());
        // The detail screen must show the original price, the estimated earnings and the shop name
        // as whole texts. It must also never show the literal "null", which would appear if a
        // field reached the screen empty.
        assertTrue(shown, shown.contains("|原价¥59.00|") && shown.contains("|预估收益¥7.35|") && shown.contains("|暖杯旗舰店|"));
        assertFalse(shown, shown.contains("null"));
    }

    @Test
    public void searchFieldGoesBackToTheKeywordAndBackCloses() {
        HomeSearchFragment results = results("保温", 0);
        HomeMainSearchActivity search = (HomeMainSearchActivity) results.getActivity();
        // The result fragment replaces the search bar, which stays hidden while results show.
        assertEquals(View.GONE, search.searchBar.getVisibility());
        results.search_edit.performClick();
        // Idling runs the pending fragment removal that the click posts; without it the container
        // would still hold the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(search.getSupportFragmentManager().findFragmentById(R.id.main_search_container));
        assertEquals(View.VISIBLE, search.searchBar.getVisibility());
        assertTrue(search.keywordEdit.hasFocus());

        // The keyword is still in keywordEdit, so searching again brings back a result fragment;
        // its back button then finishes the whole activity.
        search.searchButton.performClick();
        results(search).titleBar_back.performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void emptyKeywordSearchesNothing() {
        // With a null Intent, Robolectric supplies a default one with no extras, so the screen
        // opens with no keyword.
        HomeMainSearchActivity search = launch(null);
        search.searchButton.performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Idling first makes sure that no fragment transaction posted by the click is waiting, so
        // the null check is meaningful.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(search.getSupportFragmentManager().findFragmentById(R.id.main_search_container));
    }
}
